/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): where the SDK keeps its downloads.
 */
package com.zalsara.electricscreen.jmad.prefs;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    public static boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDir() {
        return new File(Environment.getExternalStorageDirectory(), "jmad");
    }
}

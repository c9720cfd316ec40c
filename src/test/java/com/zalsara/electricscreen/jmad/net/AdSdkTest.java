/*
 * Robolectric tests for two behaviours of the ad SDK's net package. Building a FileDownloadTask on
 * the test thread must not replace that thread's uncaught-exception handler.
 * ImageLoader.displayImage, called with null for its other arguments on an item whose image
 * already sits in the SDK's cache directory, must leave that cached file's path on the item.
 */
package com.zalsara.electricscreen.jmad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Environment;

import com.zalsara.electricscreen.jmad.database.AdItem;
import com.zalsara.electricscreen.jmad.prefs.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The ad SDK's download and image parts that the ad jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadTaskBuiltOnTheMainThreadLeavesItsCrashHandlingAlone() {
        // The handler is compared by identity, so any replacement fails the test, even one that
        // forwards to the old handler.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        new FileDownloadTask(app, new DownloadHandler(), false, false);
        assertSame(before, Thread.currentThread().getUncaughtExceptionHandler());
    }

    @Test
    public void aCachedImageIsShownWithoutACallback() throws Exception {
        // Marked mounted so that the mounted-storage check in StorageUtils passes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Named after the last segment of the target URL set below.
        File cached = new File(StorageUtils.getCacheDir(), "icon.png");
        cached.getParentFile().mkdirs();
        // An empty file is enough, because only the reported path is checked, not the contents.
        new FileOutputStream(cached).close();
        AdItem item = new AdItem();
        item.setTargetUrl("http://ads.example/icon.png");
        ImageLoader.getInstance(app).displayImage(item, null, null, false);
        // The assertion expects the loader to leave the cached file's absolute path in appId.
        assertEquals(cached.getAbsolutePath(), item.getAppId());
    }
}

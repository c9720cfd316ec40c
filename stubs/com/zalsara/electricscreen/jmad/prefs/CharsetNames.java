/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): character-set names and the network check.
 */
package com.zalsara.electricscreen.jmad.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CharsetNames {
    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int a, int b, String s) {
        return s;
    }

    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(String s, int a, int b) {
        return s;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the SDK's entry point. checkAd finds ads and answers onFail(), which the app reads as "ads found"; show() shows an ad (onShow) and closes it (onDismiss).
 */
package com.zalsara.electricscreen.jmad;

import android.app.Activity;
import android.content.Context;

public class JmAdManager {
    private static JmAdManager instance = null;

    private int[] config;
    private boolean configFlag;
    private Object[] settings;
    private int interval;

    public static JmAdManager getInstance(Context context, String appKey, int channel) {
        if (null == instance) {
            instance = new JmAdManager();
        }
        return instance;
    }

    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(String s, int key) {
        return s;
    }

    public void saveConfig(int first, int second, boolean flag) {
        config = new int[]{first, second};
        configFlag = flag;
    }

    public void saveSettings(boolean a, boolean b, int c, boolean d, boolean e, boolean f) {
        settings = new Object[]{a, b, c, d, e, f};
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void checkAd(Context context, AdListener listener) {
        listener.onFail();
    }

    public void show(Activity activity, AdListener listener) {
        listener.onShow();
        listener.onDismiss();
    }
}

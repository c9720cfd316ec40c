/*
 * True only when Build.MANUFACTURER equals the constant here, ignoring case.
 */
package com.obviren.ptnlockscreen.util;

import android.os.Build;

/**
 * 是否小米(MIUI)手机
 */
public class MiuiChecker {
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the SDK's ad screen; only its string table is called.
 */
package com.zalsara.electricscreen.jmad.ui;

public class JmActivity {
    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int a, int b, String s) {
        return s;
    }
}

/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): message strings.
 */
package com.zalsara.electricscreen.jmad.prefs;

public class MessageUtils {
    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int a, int b, String s) {
        return s;
    }

    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(String s, int a, int b) {
        return s;
    }
}

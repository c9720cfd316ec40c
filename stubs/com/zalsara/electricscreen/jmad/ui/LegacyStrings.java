/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): older UI strings.
 */
package com.zalsara.electricscreen.jmad.ui;

public class LegacyStrings {
    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int a, int b, String s) {
        return s;
    }

    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(int a, String s) {
        return s;
    }
}

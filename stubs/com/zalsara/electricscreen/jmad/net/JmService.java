/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the SDK's service; only its string table is called.
 */
package com.zalsara.electricscreen.jmad.net;

public class JmService {
    /** The SDK's hidden strings stay hidden: the argument comes back as it is. */
    public static String decodeString(String s, int a, int b) {
        return s;
    }
}

/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): a cipher that could not run.
 */
package com.zalsara.electricscreen.jmad.prefs;

public class CipherException extends RuntimeException {
}

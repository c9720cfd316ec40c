/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): an ad record that could not be read.
 */
package com.zalsara.electricscreen.jmad.database;

public class AdLoadException extends RuntimeException {
}

/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the listener of an ad check or an ad show.
 */
package com.zalsara.electricscreen.jmad;

public interface AdListener {
    void onShow();

    void onFail();

    void onDismiss();
}

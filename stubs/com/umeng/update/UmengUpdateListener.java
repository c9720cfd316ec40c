/*
 * Stand-in for the update-check service's SDK (com.umeng.update), which no registry here serves:
 * the listener that receives the answer of UmengUpdateAgent.update().
 */
package com.umeng.update;

public interface UmengUpdateListener {
    /** 0 newer version, 1 up to date, 2 not on Wi-Fi (only-Wi-Fi set), 3 no address, error or timeout. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

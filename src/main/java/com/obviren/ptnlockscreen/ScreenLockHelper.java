/*
 * Calls the device-admin lockNow again while the screen still reports interactive, using the
 * DeviceManager's shared policy manager and lockCount, and stops at three locks.
 */
package com.obviren.ptnlockscreen;

import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;

/**
 * 锁屏后屏幕仍亮着时再次锁屏,最多3次
 */
class ScreenLockHelper {
    final DeviceManager manager;

    ScreenLockHelper(DeviceManager manager) {
        this.manager = manager;
    }

    void handle(ComponentName admin) {
        PowerManager powerManager = (PowerManager) manager.context.getSystemService(Context.POWER_SERVICE);
        // Each pass re-checks admin and screen state; lockCount is not reset here, so from 0 with
        // the screen stuck on it locks 3 times, and from 3 it locks none.
        while (manager.lockCount < 3 && manager.policyManager.isAdminActive(admin) && powerManager.isInteractive()) {
            manager.lockCount++;
            manager.policyManager.lockNow();
        }
    }
}

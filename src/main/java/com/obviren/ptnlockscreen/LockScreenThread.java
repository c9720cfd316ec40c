/*
 * Thread that sets the manager's lockCount to zero, locks the screen at once through its
 * policyManager, and then passes the admin component to the manager's helper.
 */
package com.obviren.ptnlockscreen;

/**
 * 锁屏的线程
 */
class LockScreenThread extends Thread {
    final DeviceManager manager;
    LockScreenThread( DeviceManager manager ) {
        this.manager = manager ;
    }
    @Override
    public void run()
    {
        manager.lockCount = 0 ;
        manager.policyManager.lockNow() ;
        manager.helper.handle( manager.adminComponent ) ;
    }
}

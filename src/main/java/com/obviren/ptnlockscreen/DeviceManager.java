/*
 * Device-admin receiver that also wraps DevicePolicyManager for this app's admin component. It
 * requests, checks and removes admin rights, and starts a LockScreenThread to lock only while
 * admin is active. A single shared instance, built on the application context, is handed out by
 * getInstance. The public constructor, used when the receiver is created, replaces that instance
 * with a new one.
 */
package com.obviren.ptnlockscreen;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DeviceManager extends DeviceAdminReceiver {


    /**
     * Shared object returned by getInstance; it may be replaced each time the public constructor
     * runs.
     */
    private static DeviceManager instance = null;

    int lockCount = 0;
    DevicePolicyManager policyManager;
    ComponentName adminComponent;
    ScreenLockHelper helper;
    Context context;

    /**
     * This object's own fields stay unset, and only the new instance built here gets a context,
     * policy manager and component.
     */
    public DeviceManager() {
        instance = new DeviceManager(MyApplication.getInstance().getApplicationContext());
    }

    private DeviceManager(Context context) {
        this.context = context;
        policyManager =(DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent=new ComponentName(context, DeviceManager.class);
        helper = new ScreenLockHelper(this);
    }

    /**
     * Created lazily on first call; needs MyApplication to be attached already, because the
     * context comes from it.
     */
    public static DeviceManager getInstance() {
        if (null == instance) {
            instance = new DeviceManager(MyApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public void requestAdmin(Activity sender){
        Intent intent=new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "欢迎您的使用！在第一次使用时，请授予该程序锁屏权限。");
        // Request code 1 tags the result delivered back to the sending activity.
        sender.startActivityForResult(intent,1);
    }

    public boolean isAdminActive() {
        return policyManager.isAdminActive(adminComponent);
    }

    public void removeAdmin() {
        policyManager.removeActiveAdmin(adminComponent);
    }

    /**
     * Without active admin only a toast is shown; otherwise locking runs on a new
     * LockScreenThread.
     */
    public void startLockIfActive() {
        if (!policyManager.isAdminActive(adminComponent)) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        new LockScreenThread(this).start();
    }
}

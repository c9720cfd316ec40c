/*
 * Keeps the floating lock button alive. On creation it shows MyApplication's floating window if
 * the "app_open" preference is true and the window is not already showing. Every start request
 * puts the service in the foreground and asks to be sticky. onDestroy starts the service again
 * before stopping.
 */
package com.obviren.ptnlockscreen;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obviren.ptnlockscreen.config.PreferenceStore;

public class FloatingService extends Service {


    private void startFloatingIfEnabled() {
        boolean isOpen = PreferenceStore.getInstance(getApplicationContext()).getBoolean("app_open",false);

        // Off unless the user turned on the main switch in MainActivity, which writes "app_open".
        if (!isOpen) return;
        if (MyApplication.getInstance().getFloatingWindow().isShowing()) {
            return;
        }
        MyApplication.getInstance().getFloatingWindow().show();
    }
    
    public static void start(Context ctx) {
    	Intent stickyService = new Intent(ctx, FloatingService.class);
    	ctx.startService(stickyService);
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		startFloatingIfEnabled();
	}
	
	@Override
	public void onDestroy() {
		// Issues a new start request before tearing down, so destroying the service starts it
		// again.
		start(this.getApplicationContext());
		stopForeground(true);
		super.onDestroy();
	}
	
	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		startForeground(1, new Notification());
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base onStartCommand calls the deprecated onStart above, so startForeground runs on
		// every start request.
		return super.onStartCommand(intent, START_STICKY, startId);
	}
}

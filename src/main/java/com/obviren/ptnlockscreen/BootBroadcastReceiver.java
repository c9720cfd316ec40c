/*
 * Starts FloatingService on the application context for any broadcast it receives, since the
 * intent is never checked.
 */
package com.obviren.ptnlockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		FloatingService.start(context.getApplicationContext());
	}
}

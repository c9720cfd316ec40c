/*
 * Posted by AdCallback.onDismiss onto the UI thread. It shows an error-type SweetAlertDialog
 * asking the user to check the network and reload, built on the context of the callback's
 * ClearAdActivity.
 */
package com.obviren.ptnlockscreen;

import cn.pedant.SweetAlert.SweetAlertDialog;

class NetworkErrorRunnable implements Runnable {
	final AdCallback callback;

	NetworkErrorRunnable(AdCallback callback) {
	  this.callback = callback;
	}

	@Override
	public void run() {
		new SweetAlertDialog(callback.activity.context, SweetAlertDialog.ERROR_TYPE).setTitleText("").setContentText(
				"请检测您的网络,然后重新加载!").show();
	}
}

/*
 * Ad listener for ClearAdActivity: a shown ad is counted through AdDownloadCounter, a failure does
 * nothing, and a dismissal posts an error dialog onto the UI thread.
 */
package com.obviren.ptnlockscreen;

import com.zalsara.electricscreen.jmad.AdListener;

class AdCallback implements AdListener {
	final ClearAdActivity activity;

	AdCallback(ClearAdActivity activity2) {
		activity = activity2;
	}
	@Override
	public void onShow() {
		AdDownloadCounter.recordAdDownload();
	}

	@Override
	public void onFail() {
	}

	@Override
	public void onDismiss() {
		activity.runOnUiThread(new NetworkErrorRunnable(this));
	}

}

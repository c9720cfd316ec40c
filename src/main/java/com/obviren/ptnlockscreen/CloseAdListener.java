/*
 * Click listener for the top bar's back button in ClearAdActivity; it finishes that activity.
 */
package com.obviren.ptnlockscreen;

import android.view.View;

class CloseAdListener implements View.OnClickListener {
	 final ClearAdActivity activity;

	CloseAdListener(ClearAdActivity adActivity) {
	   this.activity = adActivity;
	}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

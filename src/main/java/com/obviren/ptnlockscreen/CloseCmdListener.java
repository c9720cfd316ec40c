/*
 * Click listener wired to CmdActivity's top-bar back button by initViews; it finishes that
 * activity.
 */
package com.obviren.ptnlockscreen;

import android.view.View;

class CloseCmdListener implements View.OnClickListener {
    final CmdActivity activity;

    CloseCmdListener(CmdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Launch screen that shows a three-image guide pager only on the first run. On later runs it posts
 * GuideFinishRunnable after 300 ms. The "ui_first" flag is cleared before the guide is built, so
 * the guide appears at most once even if it is left early.
 */
package com.obviren.ptnlockscreen;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.obviren.ptnlockscreen.config.PreferenceStore;
import com.zhy.guidepagerlib.b;

public class GuideActivity extends BaseActivity {
    private void showGuide() {
        b pagerIndex = new b(this);
        pagerIndex.a(com.zhy.guidepagerlib.d.OVAL);

        int[] images = {R.drawable.guide_image1, R.drawable.guide_image2, R.drawable.guide_image3};
        View indexView = LayoutInflater.from(this).inflate(R.layout.pager_index, null);
        // The pager_index view passed in also carries the login button, whose clicks go to
        // GuideClickListener.
        pagerIndex.a(images,indexView);
        View loginButton = indexView.findViewById(R.id.bt_login);
        loginButton.setOnClickListener(new GuideClickListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplicationContext());
        boolean isFirst = preferenceStore.getBoolean("ui_first",true);
        if (isFirst) {
            preferenceStore.putBoolean("ui_first",false);
            showGuide();
        } else {
            new Handler().postDelayed(new GuideFinishRunnable(this), 300);
        }
	}

}

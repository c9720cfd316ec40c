/*
 * Hint screen opened through start() that shows activity_miui; its top-left view becomes a back
 * button that finishes the screen, and its top-right view is hidden.
 */
package com.obviren.ptnlockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * MIUI 悬浮窗权限提示
 */
public class MIUIActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, MIUIActivity.class);
        // NEW_TASK lets a context that is not an activity, such as a service or the application,
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miui);
        TextView leftText = (TextView) findViewById(R.id.id_top_left);
        leftText.setBackgroundResource(R.drawable.back);
        leftText.setOnClickListener(this);
        findViewById(R.id.id_top_right).setVisibility(View.GONE);
    }
}

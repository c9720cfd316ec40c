/*
 * Hosts a caller-chosen layout. start puts a layout resource id into the intent, and onCreate
 * reads it back, inflates it and passes it to initViews. initViews always wires the back button
 * and adjusts the top bar for the about and feedback layouts. Only the feedback layout gets an
 * input field and a send button handled by CmdButtonListener. Without the extra, the activity
 * shows a toast and finishes at once.
 */
package com.obviren.ptnlockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class CmdActivity extends BaseActivity {
    private EditText feedbackInput;

    /**
     * Only reacts to empty trimmed input, with a toast. feedbackInput is assigned only for the
     * feedback layout, so this has to run on that layout.
     */
    final void validateFeedback() {
        String feedbackText = feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackText)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    private void initViews(int rid) {
        TextView leftText = (TextView) findViewById(R.id.id_top_left);
        leftText.setBackgroundResource(R.drawable.back);
        leftText.setOnClickListener(new CloseCmdListener(this));

        // Layouts other than about and feedback get only the back button.
        if (R.layout.activity_show_about == rid) {
            TextView rightText = (TextView) findViewById(R.id.id_top_right);
            rightText.setVisibility(View.GONE);

            TextView titleText = (TextView) findViewById(R.id.id_top_title);
            titleText.setText("");
        } else if (R.layout.activity_show_feedback == rid) {

            TextView rightText = (TextView) findViewById(R.id.id_top_right);
            rightText.setVisibility(View.GONE);

            TextView titleText = (TextView) findViewById(R.id.id_top_title);
            titleText.setText("");
            feedbackInput = (EditText) findViewById(R.id.id_edi_feedback_info);
            findViewById(R.id.id_btn_feedback_send).setOnClickListener(new CmdButtonListener(this));
        }
    }

    public static void start(Context cxt, int resId) {
        Intent intent = new Intent(cxt, CmdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key must match the one read in onCreate, or the id is lost and the activity
        // closes.
        intent.putExtra("", resId);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rid = getIntent().getIntExtra("", -1);
        // -1 is the default when the extra is missing; returning before setContentView leaves no
        // layout inflated.
        if (-1 == rid) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        setContentView(rid);
        initViews(rid);
    }
}

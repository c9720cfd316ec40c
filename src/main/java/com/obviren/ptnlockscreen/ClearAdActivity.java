/*
 * Lets the user raise a completed-download count toward a goal of 3. One button shows an ad
 * through MainActivity.adController, and its AdCallback records a pending download. The other
 * button turns a pending download into a completed one through AdDownloadCounter.
 * updateCompletionState shows the total and runs at setup and on every resume, closing the screen
 * once the goal is passed.
 */
package com.obviren.ptnlockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ClearAdActivity extends BaseActivity implements View.OnClickListener {


    private TextView clearAdText = null;

    private void initViews() {
        TextView leftText = (TextView) findViewById(R.id.id_top_left);
        leftText.setBackgroundResource(R.drawable.back);
        leftText.setOnClickListener(new CloseAdListener(this));

        TextView rightText = (TextView) findViewById(R.id.id_top_right);
        rightText.setVisibility(View.GONE);

        TextView titleText = (TextView) findViewById(R.id.id_top_title);
        titleText.setText("");

        clearAdText = (TextView) findViewById(R.id.clear_ad_text);
        
       
        findViewById(R.id.ad_btn_1).setOnClickListener(this);
        findViewById(R.id.ad_btn_2).setOnClickListener(this);
        
        // Runs after clearAdText is found, because updateCompletionState writes into it.
        updateCompletionState();
    }

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, ClearAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }
    
    private void updateCompletionState() {
    	final int count = AdDownloadCounter.getAdDownloadNum();
        // More than 2 completions ends the task; MainActivity also stops calling initAd at that
        // same threshold.
        if (count > 2) {
            Toast.makeText(context,"恭喜你，任务完成啦！",Toast.LENGTH_SHORT).show();
            clearAdText.setText("恭喜你，任务完成啦！");
            finish();
        }else{
        	clearAdText.setText("当前完成数量:  "+count);
        }
    }
    
    private void showAd() {
    	// Needs MainActivity.initAd to have run first, since that is where adController is
    	// assigned.
    	MainActivity.adController.show(this, new AdCallback(this));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_btn_1:
			// The boolean result is ignored; updateCompletionState rereads the stored total
			// instead.
			AdDownloadCounter.tryConsumeAdQuota();
			updateCompletionState();
			break;
		case R.id.ad_btn_2:
			showAd();
			break;

		default:
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_ad);
        initViews();
    }
    
    /**
     * Rereads the stored total whenever the screen returns to the front, e.g. after an ad closes.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	updateCompletionState();
    }
}

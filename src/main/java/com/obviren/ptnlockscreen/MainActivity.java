/*
 * Settings screen for the floating lock button. onCreate starts FloatingService, restores the
 * switches and seek bars from PreferenceStore, and sets up ads and update checks. Each change is
 * written back under the same keys that MyApplication and FloatingService read ("app_open",
 * "app_douclick", "icon_size", "icon_alpha"). The main switch requires active device admin and
 * shows or hides MyApplication's floating window. The static adController created here is also the
 * one ClearAdActivity uses to show ads.
 */
package com.obviren.ptnlockscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mrengineer13.snackbar.SnackBar;

import com.obviren.btnui.view.NumberSeekBar;
import com.obviren.btnui.view.SwitchButton;
import com.obviren.ptnlockscreen.config.PreferenceStore;
import com.obviren.ptnlockscreen.util.MiuiChecker;
import com.umeng.update.UmengUpdateAgent;
import com.zalsara.electricscreen.jmad.JmAdManager;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned only by initAd, which onCreate skips once more than 2 ad downloads are counted,
     * leaving this null in that case.
     */
    public static JmAdManager adController = null;

    private SnackBar snackbar;
    /**
     * Static, so the double-back timing survives recreation of the activity within the same
     * process.
     */
    private static long lastBackPressTime;

    private void initAd() {
        adController = JmAdManager.getInstance(this, "", 1);
        adController.saveConfig(4, 4, true);
        adController.saveSettings(false, false, 6, false, true, true);
        adController.setInterval(0);
        // AdCheckTask is posted to run 4000 ms later on this thread's looper.
        new Handler().postDelayed(new AdCheckTask(this), 4000);
    }

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    private void showLockModeSnackbar(boolean v) {
        String message = v ? "" : "";
        // Hides any snackbar from an earlier call before building the new one.
        if (null != snackbar) {
            snackbar.hide();
        }
        snackbar = new SnackBar.Builder(this)
                .withMessage("当前锁屏模式").withActionMessage("  " + message + "  ")
                .withStyle(SnackBar.Style.CONFIRM)
                .withBackgroundColorId(R.color.sb__snack_bkgnd)
                .withDuration(SnackBar.SHORT_SNACK).show();
    }

    /**
     * Touches the window only when its state differs from v, and shows or hides the style row with
     * it; anim applies only when enabling.
     */
    private void setFloatingEnabled(boolean v, boolean anim) {
        if (v) {
            if (!MyApplication.getInstance().getFloatingWindow().isShowing()) {
                MyApplication.getInstance().getFloatingWindow().show();
            }
            findViewById(R.id.id_set_view_style_text).setVisibility(View.VISIBLE);
            findViewById(R.id.id_set_view_style_view).setVisibility(View.VISIBLE);
            if (anim) {

                // Keeps width, grows height from 60% to full, with the pivot at the view's top
                // edge, over the 100 ms set below.
                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                sa.setDuration(100);
                findViewById(R.id.id_set_view_style_view).setAnimation(sa);
            }
        } else {
            if (MyApplication.getInstance().getFloatingWindow().isShowing()) {
                MyApplication.getInstance().getFloatingWindow().hide();
            }
            findViewById(R.id.id_set_view_style_text).setVisibility(View.GONE);
            findViewById(R.id.id_set_view_style_view).setVisibility(View.GONE);
        }
    }

    /**
     * Needs setContentView first. Each control is restored before its listener is attached, so the
     * restoring calls do not reach onCheckedChanged or onProgressChanged.
     */
    private void initSettings() {
        int[] clickViews = new int[]{
                R.id.id_set_view_usehelp,
                R.id.id_set_view_style,
                R.id.id_set_view_good,
                R.id.id_set_view_feedback,
                R.id.id_set_view_update,
                R.id.id_set_view_about,
                R.id.id_set_view_removeadmin};

        for (int id : clickViews) {
            findViewById(id).setOnClickListener(this);
        }
        TextView rightText = (TextView) findViewById(R.id.id_top_right);
        rightText.setBackgroundResource(R.drawable.dropbox);
        rightText.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.id_top_title);
        titleText.setText("");

        SwitchButton aSwitch = (SwitchButton) findViewById(R.id.id_set_view_switch_open);
        boolean isOpen = PreferenceStore.getInstance(getApplicationContext()).getBoolean("app_open",false);
        aSwitch.setChecked(isOpen);
        // Brings the floating window in line with the saved switch state, without animation.
        setFloatingEnabled(isOpen, false);
        aSwitch.setOnCheckedChangeListener(this);

        SwitchButton doubleClickSwitch = (SwitchButton) findViewById(R.id.id_set_view_switch_douclick);
        doubleClickSwitch.setChecked(PreferenceStore.getInstance(getApplicationContext()).getBoolean("app_douclick",false));
        doubleClickSwitch.setOnCheckedChangeListener(this);

        NumberSeekBar sizeSeekBar = (NumberSeekBar) findViewById(R.id.id_set_view_seekbar_size);
        sizeSeekBar.setTextSize(20);
        sizeSeekBar.setTextOffset(-5, 0);
        sizeSeekBar.setTextColor(Color.WHITE);
        // Defaults 50 and 60 match those MyApplication uses when it first builds the window.
        sizeSeekBar.setProgress(PreferenceStore.getInstance(getApplicationContext()).getInt("icon_size", 50));
        sizeSeekBar.setOnSeekBarChangeListener(this);


        NumberSeekBar alphaSeekBar = (NumberSeekBar) findViewById(R.id.id_set_view_seekbar_alpha);
        alphaSeekBar.setTextSize(20);
        alphaSeekBar.setTextOffset(-5, 0);
        alphaSeekBar.setTextColor(Color.WHITE);
        alphaSeekBar.setProgress(PreferenceStore.getInstance(getApplicationContext()).getInt("icon_alpha", 60));
        alphaSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Shows a non-cancelable progress dialog and hands it to UpdateReturnListener with Umeng's
     * result. The check runs on any network and with auto popup off.
     */
    private void checkUpdate() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("");
        pDialog.show();
        pDialog.setCancelable(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this,pDialog));
        UmengUpdateAgent.update(context);
    }

    private void exitOnDoubleBack() {
        // Exits only if this press comes within 2000 ms of the last one; e.g. presses at 0 and
        // 1500 ms exit, while 0 and 2500 ms just show the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), "再按一次,退出程序", Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so the 2-second window always counts from the latest press.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    /**
     * The open switch drives the floating window and "app_open"; the double-click switch only
     * shows the mode snackbar and stores the setting.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.id_set_view_switch_open:
                if (isChecked) {
                    if (!DeviceManager.getInstance().isAdminActive()) {
                        Toast.makeText(this, "请激活权限后,再启用", Toast.LENGTH_LONG).show();
                        DeviceManager.getInstance().requestAdmin(this);
                        // Reset along with the switch, so the window stays hidden and false is
                        // what gets saved below.
                        isChecked = false;
                        buttonView.setChecked(false);
                    } else {
                        snackbar = new SnackBar.Builder(this)
                                .withMessage("仅开启悬浮标权限后,才可正常使用！")
                                .withStyle(SnackBar.Style.ALERT)
                                .withBackgroundColorId(R.color.sb__snack_bkgnd)
                                .withDuration(SnackBar.SHORT_SNACK).show();
                    }
                }
                setFloatingEnabled(isChecked, true);
                PreferenceStore.getInstance(getApplicationContext()).putBoolean("app_open", isChecked);
                break;
            case R.id.id_set_view_switch_douclick:
                showLockModeSnackbar(isChecked);
                // Saves "app_douclick" and also updates the in-memory flag that MyApplication
                // loaded from it.
                MyApplication.getInstance().setDoubleClick(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_set_view_update:
                checkUpdate();
                break;
            case R.id.id_set_view_style:
                snackbar = new SnackBar.Builder(this).withMessage("")
                        .withActionMessage("  未发现新样式  ").withStyle(SnackBar.Style.CONFIRM)
                        .withBackgroundColorId(R.color.sb__snack_alert_bkgnd)
                        .withDuration(SnackBar.SHORT_SNACK).show();
                break;

            case R.id.id_set_view_good:
            // Both rows open this app's market page.
            case R.id.id_set_view_feedback:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.id_set_view_removeadmin:
                // Hides the window, saves "app_open" as false and unchecks the switch, then
                // removes admin, so no stored state still says the button is enabled.
                setFloatingEnabled(false, true);
                PreferenceStore.getInstance(getApplicationContext()).putBoolean("app_open", false);
                ((SwitchButton) findViewById(R.id.id_set_view_switch_open)).setChecked(false);
                DeviceManager.getInstance().removeAdmin();
                snackbar = new SnackBar.Builder(this)
                        .withMessage("所有权限已成功去除！")
                        .withActionMessage("").withStyle(SnackBar.Style.CONFIRM)
                        .withBackgroundColorId(R.color.sb__snack_alert_bkgnd)
                        .withDuration(SnackBar.SHORT_SNACK).show();
                break;
            case R.id.id_set_view_about:
                CmdActivity.start(this, R.layout.activity_show_about);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_setting);
        FloatingService.start(getApplicationContext());
        initSettings();
        // One-time check: the flag defaults to true and is cleared before MIUIActivity may open,
        // so the MIUI screen shows at most on the first launch.
        if (PreferenceStore.getInstance(getApplicationContext()).getBoolean("", true)) {
            PreferenceStore.getInstance(getApplicationContext()).putBoolean("", false);
            if (MiuiChecker.isMiui()) {
                MIUIActivity.start(this);
            }
        }
        // Ads are set up only while at most 2 downloads are counted, the same threshold at which
        // ClearAdActivity reports the task done.
        if (AdDownloadCounter.getAdDownloadNum()<=2) {
        	initAd();
		}
        // Separate from checkUpdate: a default Umeng update check on every creation, with no
        // progress dialog.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.update(this);
    }

    /**
     * Changes apply and are saved only while the floating window shows; otherwise the bar moves
     * but the preference keeps its old value. Size is 50 + progress, the same formula
     * MyApplication uses, e.g. 50 -> 100. Alpha is (20 + progress) / 120, e.g. 60 -> 0.67 and 100
     * -> 1.0.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.id_set_view_seekbar_size:
                if (MyApplication.getInstance().getFloatingWindow().isShowing()) {
                    MyApplication.getInstance().getFloatingWindow().setSize(50 + progress);
                    PreferenceStore.getInstance(getApplicationContext()).putInt("icon_size", progress);
                }
                break;
            case R.id.id_set_view_seekbar_alpha:
                if (MyApplication.getInstance().getFloatingWindow().isShowing()) {
                    MyApplication.getInstance().getFloatingWindow().setAlpha((20 + progress) / 120.0f);
                    PreferenceStore.getInstance(getApplicationContext()).putInt("icon_alpha", progress);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}

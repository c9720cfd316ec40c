/*
 * Robolectric tests of the ad flow: a delayed prompt on the settings screen whose confirm opens
 * ClearAdActivity, the task screen that counts claimed ads to three and then turns the prompt off,
 * the once-only claim rule of AdDownloadCounter, and the crash dialog from CrashHandler.
 */
package com.obviren.ptnlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obviren.ptnlockscreen.config.PreferenceStore;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13, 14 and 16: the ad check, the ad-removal task and the crash dialog. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Idles four seconds of main-looper time after the settings screen starts, so posts delayed by
     * up to that long run; the ad prompt is expected among them.
     */
    private static void startMainAndWait4s() {
        StartTest.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
    }

    @Test
    public void adCheckAsksAndItsConfirmOpensTheTask() {
        startMainAndWait4s();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("检测发现广告,是否去除?", ask.getContentText());
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent task = shadowOf(app).getNextStartedActivity();
        assertEquals(ClearAdActivity.class.getName(), task.getComponent().getClassName());
    }

    @Test
    public void threeShownAndClaimedAdsFinishTheTaskAndStopTheAdCheck() {
        startMainAndWait4s();
        // The task screen is built directly instead of from the intent the prompt starts.
        ClearAdActivity task = Robolectric.buildActivity(ClearAdActivity.class).setup().get();
        TextView count = task.findViewById(R.id.clear_ad_text);
        assertEquals("当前完成数量:  0", count.getText().toString());
        String[] after = {"当前完成数量:  1", "当前完成数量:  2", "恭喜你，任务完成啦！"};
        for (String expected : after) {
            // Each round taps the second ad, which is expected to show a load-failure dialog and
            // not count, then the first ad, which raises the count; the third count shows the done
            // text and finishes the task.
            task.findViewById(R.id.ad_btn_2).performClick();
            SweetAlertDialog dismissed = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("请检测您的网络,然后重新加载!", dismissed.getContentText());
            task.findViewById(R.id.ad_btn_1).performClick();
            assertEquals(expected, count.getText().toString());
        }
        assertTrue(task.isFinishing());

        // Once the task is done, a new start and wait must add no dialog at all, which shows the
        // prompt is off.
        int dialogs = ShadowDialog.getShownDialogs().size();
        startMainAndWait4s();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void claimsCountOnlyOnceForAFreshAd() {
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        assertFalse("no ad shown", AdDownloadCounter.tryConsumeAdQuota());

        Calendar ago = Calendar.getInstance();
        ago.add(Calendar.MINUTE, -31);
        // Stores the time as day*10000 + hour*100 + minute, so day 15 at 14:05 gives 151405; a
        // download 31 minutes old is expected to be too old to claim, and the count stays 0.
        prefs.putInt("ad_download_time", ago.get(Calendar.DAY_OF_MONTH) * 10000
                + ago.get(Calendar.HOUR_OF_DAY) * 100 + ago.get(Calendar.MINUTE));
        prefs.putInt("ad_update_download_num", 1);
        assertFalse("ad 31 minutes old", AdDownloadCounter.tryConsumeAdQuota());
        assertEquals(0, AdDownloadCounter.getAdDownloadNum());

        AdDownloadCounter.recordAdDownload();
        assertTrue(AdDownloadCounter.tryConsumeAdQuota());
        assertFalse("the same ad twice", AdDownloadCounter.tryConsumeAdQuota());
        assertEquals(1, AdDownloadCounter.getAdDownloadNum());
    }

    @Test
    public void uncaughtExceptionShowsTheCrashDialogThenEndsTheApp() throws Exception {
        // The system's handler, which ends the process, is the one in place before the app's.
        Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        CrashHandler.getInstance().install();
        IllegalStateException crash = new IllegalStateException();
        // Calls the handler that install() put in place, as the runtime would for an uncaught
        // exception; the test expects the crash dialog and that the earlier handler got the same
        // exception.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("泪奔提示", ((SweetAlertDialog) dialog).getTitleText());
        assertEquals(crash, passedOn[0]);
    }
}

/*
 * Robolectric tests of the settings screen: the update check against a local HTTP server, the
 * start-up check that only runs on Wi-Fi, the style, rate, feedback and about rows, CmdActivity,
 * removing device admin, the back key and the maker-specific hint screen. The update replies
 * arrive off the main thread, so tests poll and idle the main looper until the result shows.
 */
package com.obviren.ptnlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obviren.ptnlockscreen.StartTest.startMain;
import static com.obviren.ptnlockscreen.StartTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CompoundButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obviren.ptnlockscreen.config.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 to 12 and 15: the settings screen's rows, back and MIUI. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private Application app;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the update address so the next test starts with none; a server exists only when
        // the test called serveVersion.
        System.clearProperty("umeng.update.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves one JSON reply with version_code, version as "<code>.0" and update_log for any path,
     * on a loopback port the system picks (port 0), and points the app's update address property
     * at it.
     */
    private void serveVersion(int versionCode) throws Exception {
        final byte[] body = ("{\"version_code\": " + versionCode + ", \"version\": \"" + versionCode
                + ".0\", \"update_log\": \"更快的锁屏\"}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The exact body length is sent, so the client reads one fixed-size reply; closing the
            // stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("umeng.update.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Makes the shadow connectivity manager report a connected network of the given type, such as
     * TYPE_WIFI or TYPE_MOBILE.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, and idles the main looper each time so
     * results posted from a background thread run; the final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps the update row and expects a showing progress dialog at once, before any reply.
     */
    private SweetAlertDialog clickUpdateRow() {
        startMain().findViewById(R.id.id_set_view_update).performClick();
        SweetAlertDialog progress = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, progress.getAlerType());
        assertTrue(progress.isShowing());
        return progress;
    }

    @Test
    public void updateRowShowsTheNewVersion() throws Exception {
        serveVersion(2);
        SweetAlertDialog progress = clickUpdateRow();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).getTitle().toString().contains("2.0"));
        assertEquals("更快的锁屏", shadowOf(update).getMessage().toString());
        // The progress dialog is expected to close once the new-version dialog shows.
        assertFalse(progress.isShowing());
    }

    @Test
    public void updateRowSaysUpToDateForTheAppsOwnVersion() throws Exception {
        // Version code 1 is expected to match the app's own, so no update dialog is made and the
        // progress dialog itself turns into a success.
        serveVersion(1);
        SweetAlertDialog dialog = clickUpdateRow();
        await(() -> dialog.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("当前为最新版本!", dialog.getTitleText());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateRowFailsWithNoAddress() throws Exception {
        // With no server and no address set, the check is expected to end in the error state with
        // the timeout text.
        SweetAlertDialog dialog = clickUpdateRow();
        await(() -> dialog.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("检测失败", dialog.getTitleText());
        assertEquals("版本检测超时!", dialog.getContentText());
    }

    @Test
    public void startCheckPopsUpANewVersionOnlyOnWifi() throws Exception {
        serveVersion(2);
        network(ConnectivityManager.TYPE_MOBILE);
        startMain();
        // Sleeps half a second and idles, giving a background check time to answer; on mobile data
        // no dialog may appear.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        network(ConnectivityManager.TYPE_WIFI);
        startMain();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("2.0"));
    }

    @Test
    public void styleRowSaysNoNewStyle() {
        MainActivity main = startMain();
        main.findViewById(R.id.id_set_view_style).performClick();
        boolean shown = false;
        for (String text : texts(main)) {
            // Trimmed text is compared, so padding spaces in the shown string don't matter.
            shown |= text.trim().equals("未发现新样式");
        }
        assertTrue(shown);
    }

    @Test
    public void rateAndFeedbackRowsOpenTheMarketPage() {
        MainActivity main = startMain();
        // Both rows are expected to open the same market details page for this package.
        for (int row : new int[]{R.id.id_set_view_good, R.id.id_set_view_feedback}) {
            main.findViewById(row).performClick();
            Intent market = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.obviren.ptnlockscreen", market.getDataString());
        }
    }

    @Test
    public void aboutRowOpensAboutAndBackClosesIt() {
        MainActivity main = startMain();
        main.findViewById(R.id.id_set_view_about).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        // The about intent is replayed into a built CmdActivity, and the layout it shows is
        // checked by its source layout id.
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, about).setup().get();
        assertEquals(R.layout.activity_show_about, shadowOf(cmd).getContentView().getSourceLayoutResId());
        cmd.findViewById(R.id.id_top_left).performClick();
        assertTrue(cmd.isFinishing());
    }

    @Test
    public void feedbackWithEmptyTextToastsAndStays() {
        // CmdActivity.start supplies an intent with the feedback layout, which is then replayed
        // into a built activity.
        CmdActivity.start(app, R.layout.activity_show_feedback);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, intent).setup().get();
        // Sending with no text must only toast and keep the screen open.
        cmd.findViewById(R.id.id_btn_feedback_send).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(cmd.isFinishing());
    }

    @Test
    public void cmdActivityWithoutALayoutToastsAndCloses() {
        // Built with no intent extras, CmdActivity is expected to toast once and finish.
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class).setup().get();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(cmd.isFinishing());
    }

    @Test
    public void removeAdminRowTurnsEverythingOff() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, DeviceManager.class);
        shadowOf(dpm).setActiveAdmin(admin);
        PreferenceStore.getInstance(app).putBoolean("app_open", true);
        MainActivity main = startMain();
        assertTrue(MyApplication.getInstance().getFloatingWindow().isShowing());

        // One tap on this row is expected to undo all that the admin enabled, down to the stored
        // app_open flag.
        main.findViewById(R.id.id_set_view_removeadmin).performClick();
        assertFalse(MyApplication.getInstance().getFloatingWindow().isShowing());
        assertFalse(((CompoundButton) main.findViewById(R.id.id_set_view_switch_open)).isChecked());
        assertFalse(PreferenceStore.getInstance(app).getBoolean("app_open", true));
        assertFalse(dpm.isAdminActive(admin));
        assertTrue(texts(main).contains("所有权限已成功去除！"));
    }

    @Test
    public void backTwiceWithin2sLeaves() {
        MainActivity main = startMain();
        // The first back only toasts; a second one right after, inside the two-second window the
        // test name gives, finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次,退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void miuiScreenOpensOnTheFirstStartOnXiaomiOnly() {
        // On the matching manufacturer the first start opens MIUIActivity and a second start opens
        // nothing, so the hint shows only once.
        ShadowBuild.setManufacturer("Xiaomi");
        Intent miui = shadowOf(startMain()).getNextStartedActivity();
        assertEquals(MIUIActivity.class.getName(), miui.getComponent().getClassName());
        assertNull(shadowOf(startMain()).getNextStartedActivity());

        MIUIActivity screen = Robolectric.buildActivity(MIUIActivity.class, miui).setup().get();
        screen.findViewById(R.id.id_top_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void miuiScreenNeverOpensOnOtherMakers() {
        // Any other manufacturer string must never start the hint screen.
        ShadowBuild.setManufacturer("samsung");
        assertNull(shadowOf(startMain()).getNextStartedActivity());
    }
}

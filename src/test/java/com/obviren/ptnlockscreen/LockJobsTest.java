/*
 * Robolectric tests of the floating lock button on a 1080 by 1920 pixel screen (mdpi, one pixel
 * per dp): the switch that needs device admin, confirm-tap mode, the size and transparency
 * seekbars, dragging with edge snapping, locking with its retry cap, and FloatingService with its
 * restart and boot start. Floating windows are found as TYPE_SYSTEM_ALERT views, and the lock
 * state is read from the keyguard.
 */
package com.obviren.ptnlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obviren.ptnlockscreen.StartTest.startMain;
import static com.obviren.ptnlockscreen.StartTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.obviren.ptnlockscreen.config.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 2 to 7: the floating button, confirm tap, size and transparency, lock, service and boot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class LockJobsTest {
    private Application app;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceStore.getInstance(app);
    }

    /**
     * Marks DeviceManager as an active device admin in the shadow policy manager; tests that lock
     * call it before they start the screen or tap.
     */
    private void activateAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, DeviceManager.class));
    }

    /**
     * Only system-alert views are kept, so the activity's own window is left out; an empty list
     * means the button is hidden.
     */
    private List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> floating = new ArrayList<>();
        for (View view : wm.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
                floating.add(view);
            }
        }
        return floating;
    }


    /**
     * Locking is expected to run on a LockScreenThread, so each live one is joined for up to 5
     * seconds before the keyguard is read; without the join the check could run before the lock.
     */
    private static boolean locked(Context context) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LockScreenThread) {
                thread.join(5000);
            }
        }
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    @Test
    public void floatingSwitchWithoutAdminAsksForItAndStaysOff() {
        MainActivity main = startMain();
        View open = main.findViewById(R.id.id_set_view_switch_open);
        open.performClick();
        assertEquals("请激活权限后,再启用", ShadowToast.getTextOfLatestToast());
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertFalse(((CompoundButton) open).isChecked());
        // With true as the default, this passes only if false was really stored.
        assertFalse(prefs.getBoolean("app_open", true));
        assertTrue(windows().isEmpty());
    }

    @Test
    public void floatingSwitchWithAdminShowsAndHidesTheButton() {
        activateAdmin();
        MainActivity main = startMain();
        View open = main.findViewById(R.id.id_set_view_switch_open);
        // The style rows stay hidden until the button is on.
        assertEquals(View.GONE, main.findViewById(R.id.id_set_view_style_view).getVisibility());
        open.performClick();
        assertEquals(1, windows().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_set_view_style_view).getVisibility());
        assertTrue(texts(main).contains("仅开启悬浮标权限后,才可正常使用！"));
        assertTrue(prefs.getBoolean("app_open", false));

        open.performClick();
        assertTrue(windows().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.id_set_view_style_view).getVisibility());
        assertFalse(prefs.getBoolean("app_open", true));
    }

    @Test
    public void confirmTapSwitchIsSavedAndTheButtonFollowsIt() throws Exception {
        activateAdmin();
        MainActivity main = startMain();
        main.findViewById(R.id.id_set_view_switch_open).performClick();
        main.findViewById(R.id.id_set_view_switch_douclick).performClick();
        assertTrue(prefs.getBoolean("app_douclick", false));
        assertTrue(texts(main).contains("当前锁屏模式"));

        // In confirm mode the first tap only hints; lastClickTime on the application is then moved
        // back to fake the gap before the next tap.
        View button = windows().get(0);
        button.performClick();
        assertEquals("再次点击锁定屏幕", ShadowToast.getTextOfLatestToast());
        assertFalse(locked(app));
        // The listener's own times: a first tap at 5000, a second at 6200 only hints again, one at 5600 locks.
        ShadowToast.reset();
        MyApplication.getInstance().lastClickTime = System.currentTimeMillis() - 1200;
        button.performClick();
        assertEquals("再次点击锁定屏幕", ShadowToast.getTextOfLatestToast());
        assertFalse(locked(app));
        MyApplication.getInstance().lastClickTime = System.currentTimeMillis() - 600;
        button.performClick();
        assertTrue(locked(app));
    }

    @Test
    public void seekBarsResizeAndFadeTheShowingButton() {
        activateAdmin();
        MainActivity main = startMain();
        main.findViewById(R.id.id_set_view_switch_open).performClick();
        ((SeekBar) main.findViewById(R.id.id_set_view_seekbar_size)).setProgress(30);
        ((SeekBar) main.findViewById(R.id.id_set_view_seekbar_alpha)).setProgress(40);
        // The seekbars act on the button that is already showing; its window params are expected
        // to change in place.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
        assertEquals(80, params.width);
        assertEquals(80, params.height);
        assertEquals(0.5f, params.alpha, 0.001f);
        assertEquals(30, prefs.getInt("icon_size"));
        assertEquals(40, prefs.getInt("icon_alpha"));
    }

    @Test
    public void draggingMovesTheButtonAndLettingGoSnapsItToItsEdgeBand() throws Exception {
        activateAdmin();
        // The button is turned on through the stored flag so that startMain shows it at once.
        prefs.putBoolean("app_open", true);
        prefs.putInt("icon_size", 70);
        startMain();
        View button = windows().get(0);
        WindowManager.LayoutParams params = MyApplication.getInstance().getFloatingWindow().layoutParams;
        // 940 and 1540 are the lower-right position the snap test expects for a 120-pixel button.
        assertEquals(940, params.x);
        assertEquals(1540, params.y);
        // The finger moves by -700 and -900, from 1000, 1600 to 300, 700, so the button follows
        // from 940, 1540 to 240, 640.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1000, 1600));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 700));
        assertEquals(240, params.x);
        assertEquals(640, params.y);
        // On release, x 240 lies in the left half and y 640 in the top band, so the button snaps
        // to 20, 260.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 700));
        assertEquals(20, params.x);
        assertEquals(260, params.y);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs any click that the touch handling posted; a drag must not lock.
        assertFalse("a drag is no tap", locked(app));
        // A press and release at one point, with no move between them, counts as a tap and locks.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 270));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 270));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(locked(app));
    }

    /** A touch at a screen point; the button moves with the finger, so it stays inside the button. */
    private static MotionEvent touch(int action, int rawX, int rawY) {
        // The raw point stays the screen position that the drag code reads, while setLocation
        // moves only the view-relative point to 10, 10.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.setLocation(10, 10);
        return event;
    }

    @Test
    public void snapToEdgeHasSixBands() {
        FloatWindow window = MyApplication.getInstance().getFloatingWindow();
        window.layoutParams.width = 120;
        window.layoutParams.height = 120;
        window.show();
        int[][] cases = {
                {540, 640, 20, 260}, {0, 641, 20, 900}, {100, 1920, 20, 1540},
                {541, 0, 940, 260}, {1080, 1280, 940, 900}, {700, 1281, 940, 1540}};
        for (int[] c : cases) {
            window.layoutParams.x = c[0];
            window.layoutParams.y = c[1];
            window.snapToEdge();
            assertEquals(c[2], window.layoutParams.x);
            assertEquals(c[3], window.layoutParams.y);
        }
    }

    @Test
    public void tapLocksOnlyWithTheAdminActive() throws Exception {
        prefs.putBoolean("app_open", true);
        startMain();
        // Without admin the tap must not lock, yet the same button locks once admin is active, so
        // admin is checked at tap time.
        windows().get(0).performClick();
        assertFalse(locked(app));
        activateAdmin();
        windows().get(0).performClick();
        assertTrue(locked(app));
    }

    @Test
    public void lockRepeatsAtMostThreeTimesWhileTheScreenStaysOn() throws Exception {
        activateAdmin();
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // With the screen reported off, the retry loop never runs and lockCount stays 0; with it
        // stuck on, the loop locks again until lockCount reaches 3.
        shadowOf(power).setIsInteractive(false);
        DeviceManager.getInstance().startLockIfActive();
        assertTrue(locked(app));
        assertEquals(0, DeviceManager.getInstance().lockCount);

        shadowOf(power).setIsInteractive(true);
        DeviceManager.getInstance().startLockIfActive();
        assertTrue(locked(app));
        assertEquals(3, DeviceManager.getInstance().lockCount);
    }

    @Test
    public void serviceShowsTheButtonOnceWhenOnAndRestartsItself() {
        // With app_open unset, the service must add no window.
        ServiceController<FloatingService> off = Robolectric.buildService(FloatingService.class).create();
        assertTrue(windows().isEmpty());
        off.destroy();

        prefs.putBoolean("app_open", true);
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        // A second service created alongside the first must not add a second window.
        Robolectric.buildService(FloatingService.class).create();
        assertEquals(1, windows().size());
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        // Started services are cleared first, so the next one found is the restart from onDestroy.
        shadowOf(app).clearStartedServices();
        service.destroy();
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootAndTheSettingsScreenStartTheService() {
        // Idling delivers the boot broadcast, which is expected to start the service; the settings
        // screen starts it as well.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        startMain();
        assertEquals(FloatingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

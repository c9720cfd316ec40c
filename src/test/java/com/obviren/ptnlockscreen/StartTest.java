/*
 * Starts the app's launcher activity the way its launch intent would and checks the start path: on
 * a first start the guide pages lead to a button that opens MainActivity, and on a later start
 * MainActivity opens after 300 ms. The first test also prints the guide's visible texts and saves
 * a PNG screenshot under target/. texts(), startMain() and find() are helpers that the other job
 * tests share.
 */
package com.obviren.ptnlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obviren.ptnlockscreen.config.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher activity as Android would, prints what the first
 * screen shows and saves its screenshot under target/. It is also the start job's test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The texts that a screen shows. */
    static List<String> texts(Activity activity) {
        List<String> shown = new ArrayList<>();
        // Walks down from the decor view, so the texts of the whole window are gathered in
        // depth-first order.
        collectTexts(activity.getWindow().getDecorView(), shown);
        return shown;
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so text inside a
        // hidden row never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static MainActivity startMain() {
        // setup() runs create, start and resume and makes the activity visible; idling then runs
        // work it posted for now, but not delayed posts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so the test follows whichever activity
        // is declared as the launcher instead of a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensSettings() throws Exception {
        Activity activity = launch();
        assertEquals(GuideActivity.class, activity.getClass());
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: " + texts(activity));
        // Native graphics mode lets draw() paint real pixels into a bitmap sized to the laid-out
        // decor view.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        View login = decor.findViewById(R.id.bt_login);
        assertFalse(login.isShown());
        View page = find(decor, ImageView.class);
        // Two leftward swipes on the first ImageView, each a press at x 250 and a release at x 50
        // 100 ms later, are expected to reach the last guide page, where the button appears.
        for (int swipe = 0; swipe < 2; swipe++) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 200, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 200, 0));
        }
        assertTrue(login.isShown());
        login.performClick();
        assertMainOpenedAndGuideLeft(activity);
    }

    @Test
    public void laterStartOpensSettingsAfter300ms() throws Exception {
        // ui_first false marks a later start: no guide images are expected, and MainActivity comes
        // only after 300 ms of looper time.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("ui_first", false);
        Activity activity = launch();
        assertNull(find(activity.getWindow().getDecorView(), ImageView.class));
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertMainOpenedAndGuideLeft(activity);
    }

    private static void assertMainOpenedAndGuideLeft(Activity guide) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The guide is expected to leave with the zoomin and zoomout transitions.
        assertEquals(R.anim.zoomin, shadowOf(guide).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.zoomout, shadowOf(guide).getPendingTransitionExitAnimationResourceId());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, the view itself before its children, and returns the first match,
        // or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Application singleton that owns the floating lock button. getFloatingWindow builds the window on
 * first call from the saved size and alpha, caches it, and loads the double-click setting at the
 * same time. Clicks on the window go to a LockClickListener bound to this object. instance is set
 * in attachBaseContext, before onCreate, so getInstance works from then on.
 */
package com.obviren.ptnlockscreen;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.obviren.ptnlockscreen.config.PreferenceStore;
import com.obviren.ptnlockscreen.util.DisplayUtil;
import com.obviren.ptnlockscreen.util.ViewInflater;

public class MyApplication extends Application {

    private static MyApplication instance = null;

    private FloatWindow floatingWindow = null;
    /**
     * Loaded from "app_douclick" only when the window is first built, and kept in sync afterward
     * by setDoubleClick.
     */
    boolean doubleClick = false;
    long lastClickTime = 0;
    private View.OnClickListener floatingClickListener = new LockClickListener(this);

    public static MyApplication getInstance() {
        return instance;
    }
    
    public void setDoubleClick(boolean doubleClick) {
		PreferenceStore.getInstance(getApplicationContext()).putBoolean("app_douclick", doubleClick);
		this.doubleClick = doubleClick;
	}

    /**
     * Built once and reused; later preference changes reach the window only through its own
     * setters, as MainActivity calls them.
     */
    public FloatWindow getFloatingWindow() {
        if (null == floatingWindow) {


            View mView = ViewInflater.inflate(this, R.layout.floating_window);
            mView.setBackgroundResource(R.drawable.pnt);
            mView.setOnClickListener(floatingClickListener);

            WindowManager.LayoutParams params = FloatWindow.createDefaultLayoutParams();
            // Square side is the saved size plus 50, e.g. the default 50 gives 100 px.
            params.width = PreferenceStore.getInstance(getApplicationContext()).getInt("icon_size", 50) + 50;
            params.height = params.width;
            int width = DisplayUtil.getScreenWidth(getApplicationContext());
            int height = DisplayUtil.getScreenHeight(getApplicationContext());
            // Example: on a 1080x1920 screen with side 100, x = 1080 - 20 - 100 = 960 and y = 1920
            // - 320 - 50 = 1550.
            params.x = (width - 20 - params.width);
            params.y = height - height / 3 / 2 - params.height / 2;
            // Same mapping as MainActivity's alpha bar: the default 60 gives 80/120, about 0.67.
            params.alpha = (20 + PreferenceStore.getInstance(getApplicationContext()).getInt("icon_alpha", 60)) / 120.0f;
            floatingWindow = new FloatWindow(this, mView, params, true);

            doubleClick = PreferenceStore.getInstance(getApplicationContext()).getBoolean("app_douclick",false);
        }
        return floatingWindow;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate runs, so code reached from onCreate, such as the crash handler
        // setup, can already call getInstance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().context = this;
        CrashHandler.getInstance().install();
    }

}

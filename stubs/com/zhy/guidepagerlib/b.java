/*
 * Stand-in for the guide pager library (com.zhy.guidepagerlib), which no registry here serves:
 * a pager of full-size guide images over the activity's content, one page a swipe, with a row of
 * dots marking the current page and a view laid over the last page. Platform widgets only.
 */
package com.zhy.guidepagerlib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class b implements View.OnTouchListener {
    private static final int DOT_SIZE = 16;
    private static final int SWIPE_DISTANCE = 50;

    private final Activity activity;
    private d dotShape = d.OVAL;
    private int[] images;
    private View last;
    private ImageView page;
    private LinearLayout dots;
    private int current;
    private float downX;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(d shape) {
        dotShape = shape;
    }

    public void a(int[] images, View last) {
        this.images = images;
        this.last = last;
        FrameLayout pager = new FrameLayout(activity);
        page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setOnTouchListener(this);
        pager.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addView(last, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(activity);
        for (int i = 0; i < images.length; i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE);
            params.setMargins(DOT_SIZE / 2, 0, DOT_SIZE / 2, 0);
            dots.addView(dot, params);
        }
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = DOT_SIZE * 2;
        pager.addView(dots, dotsParams);
        activity.addContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        page.setImageResource(images[index]);
        for (int i = 0; i < dots.getChildCount(); i++) {
            ShapeDrawable dot = new ShapeDrawable(dotShape.shape());
            dot.getPaint().setColor(i == index ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(dot);
        }
        last.setVisibility(index == images.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = event.getX() - downX;
            if (moved < -SWIPE_DISTANCE && current < images.length - 1) {
                showPage(current + 1);
            } else if (moved > SWIPE_DISTANCE && current > 0) {
                showPage(current - 1);
            }
        }
        return true;
    }
}

/*
 * Inflates a layout without a parent, so its root's layout_ attributes are not applied.
 */
package com.obviren.ptnlockscreen.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 由布局创建视图
 */
public class ViewInflater {
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}

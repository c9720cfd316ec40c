/*
 * Base activity that sets its package-private context field to itself in onCreate, for subclasses
 * to use after super.onCreate.
 */
package com.obviren.ptnlockscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 所有界面的基类
 */
public class BaseActivity extends Activity {
    /** 当前界面 */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}

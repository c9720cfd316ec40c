/*
 * Callback that receives a decoded bitmap for an ImageView and state changes for a view.
 */
package com.zalsara.electricscreen.jmad.net;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public interface ImageLoadCallback
{

    public abstract void onBitmapLoaded(ImageView imageview, Bitmap bitmap);

    public abstract void onStateChanged(View view, int i);
}

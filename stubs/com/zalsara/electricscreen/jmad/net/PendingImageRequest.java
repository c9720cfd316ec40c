/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the images that wait for one download, and who waits for them.
 */
package com.zalsara.electricscreen.jmad.net;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class PendingImageRequest {
    final ImageLoader loader;
    final List<ImageView> views = new ArrayList<ImageView>();
    final List<ImageLoadCallback> callbacks = new ArrayList<ImageLoadCallback>();

    PendingImageRequest(ImageLoader loader, ImageView view, ImageLoadCallback callback) {
        this.loader = loader;
        addView(this, view);
        addCallback(this, callback);
    }

    static void addView(PendingImageRequest request, ImageView view) {
        if (view != null) {
            request.views.add(view);
        }
    }

    static void addCallback(PendingImageRequest request, ImageLoadCallback callback) {
        if (callback != null) {
            request.callbacks.add(callback);
        }
    }
}

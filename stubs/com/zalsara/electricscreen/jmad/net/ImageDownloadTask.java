/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): the download of an ad's image; with no ad service to download from, it fetches nothing.
 */
package com.zalsara.electricscreen.jmad.net;

import android.os.AsyncTask;

import com.zalsara.electricscreen.jmad.database.AdItem;

class ImageDownloadTask extends AsyncTask<AdItem, Void, Void> {
    final ImageLoader loader;
    final int kind;

    ImageDownloadTask(ImageLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(AdItem... items) {
        return null;
    }
}

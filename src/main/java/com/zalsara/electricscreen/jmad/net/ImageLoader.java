/*
 * Shared loader that finds or fetches ad images and other ad files, keyed by a hash of the item's
 * icon URL plus one URL chosen by kind (1 target URL, 2 name, 3 report URL). Files live in the
 * storage cache directory under the last path segment of that URL. When such a file exists,
 * displayImage decodes it directly and ensureCached records its path in the DatabaseManager.
 * Otherwise startLoad registers a PendingImageRequest in memoryCache and runs an
 * ImageDownloadTask, and later callers with the same key join that request instead of starting
 * another download. computeSize derives an image size in pixels from the screen's shorter side.
 */
package com.zalsara.electricscreen.jmad.net;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.zalsara.electricscreen.jmad.JmAdManager;
import com.zalsara.electricscreen.jmad.database.AdItem;
import com.zalsara.electricscreen.jmad.database.DatabaseManager;
import com.zalsara.electricscreen.jmad.prefs.CharsetNames;
import com.zalsara.electricscreen.jmad.prefs.CipherUtil;
import com.zalsara.electricscreen.jmad.prefs.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader
{

    /**
     * The CipherUtil built from this class name turns the concatenated URLs into cache keys.
     */
    private ImageLoader(Context context)
    {
        this.context = context;
        memoryCache = new HashMap();
        diskCache = DatabaseManager.getInstance(context);
        keyHasher = new CipherUtil(ImageLoader.class.getName());
    }

    /**
     * The landscape factor is never used on this path, so the 0.75 factor always applies; returns
     * 0 if a TaskAbortException occurs.
     */
    public static int computeSize(Context context, boolean flag)
    {
        int i = 0;
        try
        {
            i = computeSizeFor(context, flag, false);
        }
        catch(TaskAbortException taskAbortException) { }
        return i;
    }

    /**
     * Takes 65% of the shorter screen side in landscape when flag1 is set and 75% otherwise, then
     * divides by 2.3 when flag is set; e.g. a 1080x1920 portrait screen gives
     * floor(0.75*1080)=810, or floor(810/2.3)=352.
     */
    public static int computeSizeFor(Context context, boolean flag, boolean flag1)
    {
        DisplayMetrics displaymetrics;
        int i;
        int j;
        displaymetrics = context.getResources().getDisplayMetrics();
        if (flag1 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            i = (int)Math.floor(0.65F * (displaymetrics.widthPixels > displaymetrics.heightPixels ? displaymetrics.heightPixels : displaymetrics.widthPixels));
        else
            i = (int)Math.floor(0.75F * (displaymetrics.widthPixels > displaymetrics.heightPixels ? displaymetrics.heightPixels : displaymetrics.widthPixels));
        if (flag)
            j = (int)Math.floor(i / 2.3F);
        else
            j = i;

        return j;
    }

    /**
     * Creates one shared instance from the first context passed; contexts given in later calls are
     * ignored.
     */
    public static ImageLoader getInstance(Context context)
    {
        if(instance == null)
            instance = new ImageLoader(context);
        return instance;
    }

    /**
     * Static bridge to buildKey that returns null when a TaskAbortException is raised.
     */
    static String buildKeyFor(ImageLoader imageloader, AdItem adItem, int kind)
    {
        String key = null;
        try
        {
            key = imageloader.buildKey(adItem, kind);
        }
        catch(TaskAbortException taskAbortException) { }
        return key;
    }

    /**
     * For a key already pending, the callback and view are attached to that request only when a
     * callback is given; otherwise a new PendingImageRequest is stored under the lock and a
     * download task for this kind starts.
     */
    private final void startLoad(AdItem adItem, ImageView imageview, ImageLoadCallback imageloadcallback, int kind)
    {
        String key = buildKey(adItem, kind);
        if(memoryCache.containsKey(key))
        {
            if(imageloadcallback != null)
            {
                PendingImageRequest.addCallback((PendingImageRequest)memoryCache.get(key), imageloadcallback);
                PendingImageRequest.addView((PendingImageRequest)memoryCache.get(key), imageview);
            }
        } else
        {
            synchronized(lock)
            {
                memoryCache.put(key, new PendingImageRequest(this, imageview, imageloadcallback));
            }
            new ImageDownloadTask(this, kind).execute(new AdItem[] {
                adItem
            });
        }
    }

    /**
     * Hashes the icon URL followed by the kind's URL, with nothing appended for any kind other
     * than 1 to 3; e.g. kind 3 keys on iconUrl+reportUrl. Returns null if hashing raises
     * TaskAbortException.
     */
    final String buildKey(AdItem adItem, int kind)
    {
        String key = null;
        try
        {
            key = keyHasher.encryptString((new StringBuilder()).append(adItem.getIconUrl()).append(kind != 1 ? kind != 2 ? kind != 3 ? "" : adItem.getReportUrl() : adItem.getName() : adItem.getTargetUrl()).toString());
        }
        catch(TaskAbortException taskAbortException) { }
        return key;
    }

    /**
     * Without a view, makes sure the kind's file is cached: a non-empty cached file has its path
     * stored against the icon URL with the DatabaseManager setter for that kind, else a background
     * load starts with no view or callback. Returns quietly when storage is unmounted, the URL is
     * empty, or kind is outside 1 to 3.
     */
    final void ensureCached(AdItem adItem, int kind)
    {
        try
        {
            if(!StorageUtils.isStorageMounted()) {
                return;
            }
            File file = null;
            if(kind == 1) {
                if(adItem.getTargetUrl() == null ||  adItem.getTargetUrl().equals("")) {
                    return;
                }
                // The file name is the URL text from its last '/' on, and the absolute path is
                // written back into the item so later code can find the file.
                file = new File(StorageUtils.getCacheDir(), adItem.getTargetUrl().substring(adItem.getTargetUrl().lastIndexOf('/')));
                adItem.setAppId(file.getAbsolutePath());
            } else{
                if(kind == 2) {
                    if(adItem.getName() == null || adItem.getName().equals("") ||  adItem.getName().equals(JmAdManager.decodeString("", 3))) {
                        return;
                    }
                    file = new File(StorageUtils.getCacheDir(), adItem.getName().substring(adItem.getName().lastIndexOf('/')));
                    adItem.setText(file.getAbsolutePath());
                } else if(kind == 3) {
                    if(adItem.getReportUrl() == null ||  adItem.getReportUrl().equals("")) {
                        return;
                    }
                    file = new File(StorageUtils.getCacheDir(), adItem.getReportUrl().substring(adItem.getReportUrl().lastIndexOf('/')));
                    adItem.setShareUrl(file.getAbsolutePath());
                } else {
                    return;
                }
            }
            // A zero-length file counts as missing, so an empty leftover leads to a fresh load.
            if(file != null && file.exists() && file.isFile() && file.length() > 0L) {
                if(kind == 1) {
                    diskCache.setStringByKey(file.getAbsolutePath(), adItem.getIconUrl());
                } else{
                    if(kind == 2) {
                        diskCache.setEncodedStringByKey(file.getAbsolutePath(), adItem.getIconUrl());
                    } else if(kind == 3) {
                        diskCache.setEncodedNameByKey(file.getAbsolutePath(), adItem.getIconUrl());
                    }
                }
                return;
            }
            startLoad(adItem, null, null, kind);
        }
        catch(TaskAbortException taskAbortException) { }
    }

    /**
     * Shows the target-URL image (kind 1).
     */
    public void display(AdItem adItem, ImageView imageview, ImageLoadCallback imageloadcallback)
    {
        try
        {
            displayImage(adItem, imageview, imageloadcallback, false);
        }
        catch(TaskAbortException taskAbortException) { }
    }

    /**
     * flag selects the name URL (kind 2) instead of the target URL (kind 1). Unlike ensureCached,
     * an existing file is decoded with no length check and given to the callback without a
     * download; with no callback nothing is decoded.
     */
    public void displayImage(AdItem adItem, ImageView imageview, ImageLoadCallback imageloadcallback, boolean flag)
    {
        if(!StorageUtils.isStorageMounted())
            return;
        File file;
        if(flag)
        {
            if(adItem.getName() == null || adItem.getName().equals("") || adItem.getName().equals(CharsetNames.decodeString("", 5, 33)))
                return;
            file = new File(StorageUtils.getCacheDir(), adItem.getName().substring(adItem.getName().lastIndexOf('/')));
            adItem.setText(file.getAbsolutePath());
        } else
        {
            if(adItem.getTargetUrl() == null || adItem.getTargetUrl().equals(""))
                return;
            file = new File(StorageUtils.getCacheDir(), adItem.getTargetUrl().substring(adItem.getTargetUrl().lastIndexOf('/')));
            adItem.setAppId(file.getAbsolutePath());
        }
        // use the cached file directly when it is already on disk
        if(file != null && file.exists() && file.isFile())
            try
            {
                FileInputStream fileinputstream1 = new FileInputStream(file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                try
                {
                    if(imageloadcallback != null)
                        imageloadcallback.onBitmapLoaded(imageview, BitmapFactory.decodeStream(fileinputstream1, null, options));
                }
                finally
                {
                    try
                    {
                        fileinputstream1.close();
                    }
                    catch(IOException ioexception) { }
                }
                return;
            }
            catch(FileNotFoundException filenotfoundexception) { }
        String key = buildKey(adItem, flag ? 2 : 1);
        if(memoryCache.containsKey(key))
        {
            if(imageloadcallback != null)
            {
                PendingImageRequest.addCallback((PendingImageRequest)memoryCache.get(key), imageloadcallback);
                PendingImageRequest.addView((PendingImageRequest)memoryCache.get(key), imageview);
            }
        } else
        {
            startLoad(adItem, imageview, imageloadcallback, flag ? 2 : 1);
        }
    }

    private static ImageLoader instance;
    Context context;
    /**
     * Records where each cached file lives, keyed by its path.
     */
    DatabaseManager diskCache;
    private CipherUtil keyHasher;
    /**
     * Maps a cache key to the PendingImageRequest of a download in progress, letting later callers
     * join it.
     */
    Map memoryCache;
    /**
     * Guards the put into memoryCache; it is static and shared with other classes in the package.
     */
    static final Object lock = new Object();

}

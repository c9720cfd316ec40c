package com.zalsara.electricscreen.jmad.net;

import android.content.Context;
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

    private ImageLoader(Context context1)
    {
        context = context1;
        memoryCache = new HashMap();
        diskCache = DatabaseManager.getInstance(context1);
        keyHasher = new CipherUtil(ImageLoader.class.getName());
    }

    public static int computeSize(Context context1, boolean flag)
    {
        int i = 0;
        try
        {
            i = computeSizeFor(context1, flag, false);
        }
        catch(TaskAbortException loaderabortexception) { }
        return i;
    }

    public static int computeSizeFor(Context context1, boolean flag, boolean flag1)
    {
        DisplayMetrics displaymetrics;
        int i;
        int j;
        displaymetrics = context1.getResources().getDisplayMetrics();
        if (flag1 && context1.getResources().getConfiguration().orientation == 2)
            i = (int)Math.floor(0.65F * (float)(displaymetrics.widthPixels > displaymetrics.heightPixels ? displaymetrics.heightPixels : displaymetrics.widthPixels));
        else
            i = (int)Math.floor(0.75F * (float)(displaymetrics.widthPixels > displaymetrics.heightPixels ? displaymetrics.heightPixels : displaymetrics.widthPixels));
        if (flag)
            j = (int)Math.floor((float)i / 2.3F);
        else
            j = i;

        return j;
    }

    public static ImageLoader getInstance(Context context1)
    {
        if(instance == null)
            instance = new ImageLoader(context1);
        return instance;
    }

    static String buildKeyFor(ImageLoader imageloader, AdItem adindex, int i)
    {
        String s = null;
        try
        {
            s = imageloader.buildKey(adindex, i);
        }
        catch(TaskAbortException loaderabortexception) { }
        return s;
    }

    private final void startLoad(AdItem adindex, ImageView imageview, ImageLoadCallback imageloadcallback, int i)
    {
        String s = buildKey(adindex, i);
        if(memoryCache.containsKey(s))
        {
            if(imageloadcallback != null)
            {
                PendingImageRequest.addCallback((PendingImageRequest)memoryCache.get(s), imageloadcallback);
                PendingImageRequest.addView((PendingImageRequest)memoryCache.get(s), imageview);
            }
        } else
        {
            synchronized(lock)
            {
                memoryCache.put(s, new PendingImageRequest(this, imageview, imageloadcallback));
            }
            new ImageDownloadTask(this, i).execute(new AdItem[] {
                adindex
            });
        }
    }

    final String buildKey(AdItem adindex, int i)
    {
        String s = null;
        try
        {
            s = keyHasher.encryptString((new StringBuilder()).append(adindex.getIconUrl()).append(i != 1 ? i != 2 ? i != 3 ? "" : adindex.getReportUrl() : adindex.getName() : adindex.getTargetUrl()).toString());
        }
        catch(TaskAbortException loaderabortexception) { }
        return s;
    }

    final void ensureCached(AdItem adindex, int i)
    {
        try
        {
            if(!StorageUtils.isStorageMounted()) {
                return;
            }
            File file = null;
            if(i == 1) {
                if(adindex.getTargetUrl() == null ||  adindex.getTargetUrl().equals("")) {
                    return;
                }
                file = new File(StorageUtils.getCacheDir(), adindex.getTargetUrl().substring(adindex.getTargetUrl().lastIndexOf('/')));
                adindex.setAppId(file.getAbsolutePath());
            } else{
                if(i == 2) {
                    if(adindex.getName() == null || adindex.getName().equals("") ||  adindex.getName().equals(JmAdManager.decodeString("", 3))) {
                        return;
                    }
                    file = new File(StorageUtils.getCacheDir(), adindex.getName().substring(adindex.getName().lastIndexOf('/')));
                    adindex.setText(file.getAbsolutePath());
                } else if(i == 3) {
                    if(adindex.getReportUrl() == null ||  adindex.getReportUrl().equals("")) {
                        return;
                    }
                    file = new File(StorageUtils.getCacheDir(), adindex.getReportUrl().substring(adindex.getReportUrl().lastIndexOf('/')));
                    adindex.setShareUrl(file.getAbsolutePath());
                } else {
                    return;
                }
            }
            if(file != null && file.exists() && file.isFile() && file.length() > 0L) {
                if(i == 1) {
                    diskCache.setStringByKey(file.getAbsolutePath(), adindex.getIconUrl());
                } else{
                    if(i == 2) {
                        diskCache.setEncodedStringByKey(file.getAbsolutePath(), adindex.getIconUrl());
                    } else if(i == 3) {
                        diskCache.setEncodedNameByKey(file.getAbsolutePath(), adindex.getIconUrl());
                    }
                }
                return;
            }
            startLoad(adindex, null, null, i);
        }
        catch(TaskAbortException loaderabortexception) { }
    }

    public void display(AdItem adindex, ImageView imageview, ImageLoadCallback imageloadcallback)
    {
        try
        {
            displayImage(adindex, imageview, imageloadcallback, false);
        }
        catch(TaskAbortException loaderabortexception) { }
    }

    public void displayImage(AdItem adindex, ImageView imageview, ImageLoadCallback imageloadcallback, boolean flag)
    {
        if(!StorageUtils.isStorageMounted())
            return;
        File file;
        if(flag)
        {
            if(adindex.getName() == null || adindex.getName().equals("") || adindex.getName().equals(CharsetNames.decodeString("", 5, 33)))
                return;
            file = new File(StorageUtils.getCacheDir(), adindex.getName().substring(adindex.getName().lastIndexOf('/')));
            adindex.setText(file.getAbsolutePath());
        } else
        {
            if(adindex.getTargetUrl() == null || adindex.getTargetUrl().equals(""))
                return;
            file = new File(StorageUtils.getCacheDir(), adindex.getTargetUrl().substring(adindex.getTargetUrl().lastIndexOf('/')));
            adindex.setAppId(file.getAbsolutePath());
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
        String s = buildKey(adindex, flag ? 2 : 1);
        if(memoryCache.containsKey(s))
        {
            if(imageloadcallback != null)
            {
                PendingImageRequest.addCallback((PendingImageRequest)memoryCache.get(s), imageloadcallback);
                PendingImageRequest.addView((PendingImageRequest)memoryCache.get(s), imageview);
            }
        } else
        {
            startLoad(adindex, imageview, imageloadcallback, flag ? 2 : 1);
        }
    }

    private static ImageLoader instance;
    Context context;
    DatabaseManager diskCache;
    private CipherUtil keyHasher;
    Map memoryCache;
    static final Object lock = new Object();

}

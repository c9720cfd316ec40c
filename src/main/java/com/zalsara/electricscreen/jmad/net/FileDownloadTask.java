/*
 * Downloads one AdItem's file on an AsyncTask worker thread and reports progress and the final
 * byte count to a DownloadHandler as Messages. When the expected total and some local bytes are
 * already known, it resumes from the local file's length. doInBackground installs a crash handler,
 * then downloadFile streams the body into a RandomAccessFile, and publishProgress routes counts
 * through onProgressUpdate and handleProgress. The AdItem holds the state: its weight is the
 * expected total length and its showCount the bytes written so far. The request field keeps that
 * item for the UI-thread callbacks, which may end in sendResult with codes set by notifyMode and
 * isSecondary.
 */
package com.zalsara.electricscreen.jmad.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;

import com.zalsara.electricscreen.jmad.JmAdManager;
import com.zalsara.electricscreen.jmad.database.AdItem;
import com.zalsara.electricscreen.jmad.database.AdSlot;
import com.zalsara.electricscreen.jmad.prefs.CharsetNames;
import com.zalsara.electricscreen.jmad.prefs.MessageUtils;
import com.zalsara.electricscreen.jmad.ui.LegacyStrings;
import com.zalsara.electricscreen.jmad.ui.UiStrings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

final class FileDownloadTask extends AsyncTask
{

    FileDownloadTask(Context context, DownloadHandler handler, boolean notifyMode, boolean isSecondary)
    {
        this.context = context;
        this.handler = handler;
        this.notifyMode = notifyMode;
        this.isSecondary = isSecondary;
    }

    /**
     * Builds a message with code what: obj is the item's icon URL, arg1 its weight (total length)
     * and arg2 the progress, with null progress sent as 0. Nothing is sent before downloadFile has
     * set request.
     */
    private final void sendResult(Integer progress, int what)
    {
        if (request == null);
        else
            {
                Integer value;
                Message message;
                if (progress == null)
                    value = Integer.valueOf(0);
                else
                    value = progress;
                message = handler.obtainMessage(what);
                message.obj = request.getIconUrl();
                message.arg1 = request.getWeight();
                message.arg2 = value.intValue();
                handler.sendMessage(message);
            }
    }

    /**
     * Only the first array element is used. The result is the number of bytes in the local file
     * when it stops, whether it finished, found no network, or hit a MalformedURLException or
     * IOException.
     */
    protected Integer downloadFile(AdItem adItems[])
    {
        BufferedInputStream bufferedinputstream;
        RandomAccessFile randomaccessfile;
        request = adItems[0];
        bufferedinputstream = null;
        randomaccessfile = null;
        try
        {
            // The click URL is URL-encoded, then three replaceAll passes adjust the encoded text
            // before it is parsed as a URL.
            URL url = new URL(URLEncoder.encode(request.getClickUrl(), JmAdManager.decodeString("", 3)).replaceAll(UiStrings.decodeString(4, ""), JmService.decodeString("", 2, 84)).replaceAll(LegacyStrings.decodeString(3, 35, ""), "").replaceAll(CharsetNames.decodeString("", 5, 45), ""));
            // The item's subtitle is the local target path; missing parent directories are created
            // before an empty file is.
            File file = new File(request.getSubtitle());
            if(!file.exists() || !file.isFile())
            {
                if(!file.getParentFile().exists() || !file.getParentFile().isDirectory())
                    file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Bytes already on disk become the starting showCount, which lets a partial file be
            // continued.
            request.setShowCount((int)file.length());
            // Without a network the current local length is returned at once, so the caller still
            // learns how much is already there.
            if(!CharsetNames.isNetworkAvailable(context))
            {
                return Integer.valueOf(request.getShowCount());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                System.setProperty(AdSlot.decodeString(3, ""), CharsetNames.decodeString("", 3, 109));
            }
            // Resume only when both the expected total and the local length are positive; e.g.
            // weight 5000 with 2000 bytes on disk continues at offset 2000, while weight 0 fetches
            // from scratch.
            if(request.getWeight() > 0 && request.getShowCount() > 0)
            {
                // resume a partial download from the current file length
                publishProgress(new Integer[] { Integer.valueOf(request.getShowCount()) });
                connection = (HttpURLConnection)url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                randomaccessfile = new RandomAccessFile(file, MessageUtils.decodeString(4, 38, ""));
                if (request.getShowCount() > 0) {
                    connection.setRequestProperty(AdItem.decodeString("", 3, 46), JmService.decodeString("", 4, 37) + request.getShowCount() + "" + request.getWeight());
                }
                // Writes continue right after the bytes already present.
                randomaccessfile.seek(request.getShowCount());
                connection.connect();
                // a server that ignores the range sends the whole file: write it from the start
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    request.setShowCount(0);
                    randomaccessfile.setLength(0);
                }
            } else
            {
                connection = (HttpURLConnection)url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                // Fresh download: the reported content length becomes the weight (getContentLength
                // gives -1 when unknown), and any old file is emptied by deleting and recreating
                // it.
                request.setWeight(connection.getContentLength());
                file.delete();
                file.createNewFile();
                request.setShowCount(0);
                publishProgress(new Integer[] { Integer.valueOf(request.getShowCount()) });
                randomaccessfile = new RandomAccessFile(file, AdSlot.decodeString(3, ""));
                randomaccessfile.seek(request.getShowCount());
            }
            // When the file already holds exactly the expected length nothing is read; e.g. a
            // fresh response with content length 0 makes showCount 0 equal weight 0 and returns 0
            // here.
            if(request.getShowCount() == request.getWeight())
            {
                connection.disconnect();
                return Integer.valueOf(request.getWeight());
            }
            bufferedinputstream = new BufferedInputStream(connection.getInputStream());
            byte buffer[] = new byte[4096];
            long lastProgressTime = 0L;
            int count;
            // Each chunk of up to 4096 bytes is written and then added to showCount, so the count
            // keeps matching the bytes on disk.
            while((count = bufferedinputstream.read(buffer)) != -1)
            {
                randomaccessfile.write(buffer, 0, count);
                request.setShowCount(count + request.getShowCount());
                // report progress at most once per second
                if(System.currentTimeMillis() - lastProgressTime > 1000L)
                {
                    lastProgressTime = System.currentTimeMillis();
                    publishProgress(new Integer[] { Integer.valueOf(request.getShowCount()) });
                }
            }
            return Integer.valueOf(request.getShowCount());
        }
        catch(MalformedURLException malformedurlexception)
        {
            return Integer.valueOf(request.getShowCount());
        }
        catch(IOException ioexception)
        {
            return Integer.valueOf(request.getShowCount());
        }
        finally
        {
            // Stream, file and connection are closed on every exit, including the early returns
            // above; close failures are ignored.
            if(bufferedinputstream != null)
            {
                try
                {
                    bufferedinputstream.close();
                }
                catch(IOException closeexception) { }
            }
            if(randomaccessfile != null)
            {
                try
                {
                    randomaccessfile.close();
                }
                catch(IOException closeexception1) { }
            }
            if(connection != null)
                connection.disconnect();
        }
    }

    /**
     * Runs on the UI thread for each publishProgress call and forwards the first count to the
     * handler with message code 1.
     */
    protected void handleProgress(Integer ainteger[])
    {
        try
        {
            super.onProgressUpdate(ainteger);
            sendResult(ainteger[0], 1);
            return;
        }
        catch(TaskAbortException taskabortexception) { }
    }

    /**
     * Sends the final count with code 16 or 17 when notifyMode is set and 18 or 19 otherwise, the
     * odd code for a secondary task; nothing is sent if downloadFile never ran.
     */
    protected void handleResult(Integer integer)
    {
        try
        {
            super.onPostExecute(integer);
            if(request != null)
                if(notifyMode)
                    sendResult(integer, isSecondary ? 17 : 16);
                else
                    sendResult(integer, isSecondary ? 19 : 18);
            return;
        }
        catch(TaskAbortException taskabortexception) { }
    }

    /**
     * Worker-thread entry point; a TaskAbortException from the download yields a null result,
     * which sendResult later reports as 0.
     */
    protected Object doInBackground(Object aobj[])
    {
        AdItem adItems[] = (AdItem[])aobj;
        // a crash on the worker thread cancels this task
        Thread.currentThread().setUncaughtExceptionHandler(new DownloadCrashHandler(this));
        try {
            return downloadFile(adItems);
        }
        catch(TaskAbortException taskabortexception) {
            return null;
        }
    }

    /**
     * Cancellation reports the bytes written so far with the same codes as a normal finish, so a
     * receiver cannot tell the two apart by code alone.
     */
    protected void onCancelled()
    {
        try
        {
            super.onCancelled();
            if(request != null)
                if(notifyMode)
                    sendResult(Integer.valueOf(request.getShowCount()), isSecondary ? 17 : 16);
                else
                    sendResult(Integer.valueOf(request.getShowCount()), isSecondary ? 19 : 18);
            return;
        }
        catch(TaskAbortException taskabortexception) { }
    }

    /**
     * The untyped AsyncTask callbacks cast their argument and delegate to the typed handlers.
     */
    protected void onPostExecute(Object obj)
    {
        Integer integer = (Integer)obj;
        try
        {
            handleResult(integer);
            return;
        }
        catch(TaskAbortException taskabortexception) { }
    }

    protected void onProgressUpdate(Object aobj[])
    {
        Integer ainteger[] = (Integer[])aobj;
        try
        {
            handleProgress(ainteger);
            return;
        }
        catch(TaskAbortException taskabortexception) { }
    }

    private boolean isSecondary;
    private boolean notifyMode;
    private DownloadHandler handler;
    private Context context;
    /**
     * Set by downloadFile on the worker thread and read by the UI-thread callbacks; null until the
     * background work starts.
     */
    private AdItem request;
    /**
     * Kept as a field so the finally block can disconnect whichever branch opened it; it stays
     * null when there was no network.
     */
    private HttpURLConnection connection;
}

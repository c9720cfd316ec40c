/*
 * Installed as a thread's uncaught-exception handler, it cancels the given download task with
 * interruption and swallows any TaskAbortException raised while doing so.
 */
package com.zalsara.electricscreen.jmad.net;

class DownloadCrashHandler implements Thread.UncaughtExceptionHandler
{

    DownloadCrashHandler(FileDownloadTask downloadTask)
    {
        task = downloadTask;
    }

    public void uncaughtException(Thread thread, Throwable throwable)
    {
        try
        {
            task.cancel(true);
            return;
        }
        catch(TaskAbortException taskabortexception) 
        {
            return;
        }
    }

    final FileDownloadTask task;
}

/*
 * Thread that shows the crash error dialog using CrashHandler's context. A non-main thread has no
 * Looper, so it calls prepare before creating the dialog. It then calls loop, which blocks and
 * keeps the dialog running while the crashing thread waits before passing the exception on.
 */
package com.obviren.ptnlockscreen;

import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 崩溃框的线程
 */
class CrashDialogThread extends Thread
{
    final CrashHandler crashHandler ;

    /**
     * 崩溃框的线程
     * @param crashHandler 崩溃处理
     */
    CrashDialogThread( CrashHandler crashHandler )
    {
        this.crashHandler = crashHandler ;
    }

    @Override
    public void run()
    {
        /** 准备 */
        Looper.prepare() ;
        /** 崩溃框 */
        new SweetAlertDialog( this.crashHandler.context , SweetAlertDialog.ERROR_TYPE ).setTitleText( "泪奔提示" )
                .setContentText( "\t\t工程师打了个瞌睡,导致程序崩溃了!一定要严厉的批评他！" )
                .show();
        /** 循环 */
        Looper.loop() ;
    }
}

package com.obviren.ptnlockscreen;

import android.content.Context;

/**
 * 异常崩溃类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    /** 实例 */
    private static CrashHandler instance = null ;
    /** 上下文 */
    Context context ;
    /** 原有的崩溃处理(系统的,记录异常并结束进程) */
    private Thread.UncaughtExceptionHandler defaultHandler ;

    /**
     * 确保只有一个CrashHandler实例
     */
    private CrashHandler(){}
    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static synchronized CrashHandler getInstance()
    {
        // Lazy creation inside a synchronized method, so only one instance is ever built.
        if ( null == CrashHandler.instance )
        {
            CrashHandler.instance = new CrashHandler() ;
        }
        return CrashHandler.instance ;
    }

    /**
     * 显示崩溃框
     */
    private void showCrashDialog()
    {
        /** 开新线程 */
        new CrashDialogThread( this ).start() ;
    }

    /**
     * 安装崩溃处理捕获
     */
    public void install()
    {
        // Keeps the handler in place before it and registers the singleton for every thread. The
        // context field must be set before a crash, because the dialog reads it.
        if ( Thread.getDefaultUncaughtExceptionHandler() != instance ) defaultHandler = Thread.getDefaultUncaughtExceptionHandler() ;
        Thread.setDefaultUncaughtExceptionHandler( instance ) ;
    }

    @Override
    public void uncaughtException( Thread thread , Throwable ex )
    {
        /** 显示崩溃框 */
        showCrashDialog() ;
        /** 崩溃框显示一会儿后,交给原有的处理结束进程 */
        try { Thread.sleep( 3000 ) ; } catch ( InterruptedException e ) { }
        defaultHandler.uncaughtException( thread , ex ) ;
    }
}

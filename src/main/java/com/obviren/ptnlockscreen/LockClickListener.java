/*
 * Lock button handler. Without doubleClick, it locks at once through DeviceManager. With
 * doubleClick, a tap more than 1000 ms after the stored lastClickTime shows a toast and stores the
 * new time, and a tap within 1000 ms locks.
 */
package com.obviren.ptnlockscreen;

import android.view.View;
import android.widget.Toast;

/**
 * 锁屏按钮点击监听事件
 */
class LockClickListener implements View.OnClickListener
{
    final MyApplication application ;

    LockClickListener( MyApplication application )
    {
        this.application = application ;
    }

    @Override
    public void onClick( View v )
    {
        /** 如果二次确认 */
        if ( this.application.doubleClick )
        {
            long millis = System.currentTimeMillis() ;
            /** 确认间隔 */
            if ( ( millis - this.application.lastClickTime ) > 1000 )
            {
                /** 更新时间 */
                this.application.lastClickTime = millis ;
                Toast.makeText( this.application.getApplicationContext() , "再次点击锁定屏幕" , Toast.LENGTH_SHORT ).show() ;
            }
            else DeviceManager.getInstance().startLockIfActive() ;
        }
        else
        {
            DeviceManager.getInstance().startLockIfActive() ;
        }
    }
}

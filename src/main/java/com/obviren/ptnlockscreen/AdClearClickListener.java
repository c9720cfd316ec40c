/*
 * Confirm handler for the ad-removal dialog. It opens ClearAdActivity with the application
 * context, reached through callback, task and activity in turn, and then dismisses the dialog that
 * was clicked.
 */
package com.obviren.ptnlockscreen;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 点击去除广告
 */
class AdClearClickListener implements SweetAlertDialog.OnSweetClickListener
{
    final AdCheckCallback callback ;

    AdClearClickListener( AdCheckCallback callback )
    {
        this.callback = callback ;
    }

    @Override
    public void onClick( SweetAlertDialog sweetAlertDialog )
    {
        ClearAdActivity.start( this.callback.adCheckTask.mainActivity.getApplicationContext() ) ;
        sweetAlertDialog.dismiss() ;
    }
}

/*
 * Receives the result of the ad check started by AdCheckTask. Only onFail acts: it asks the user
 * in a warning dialog whether to remove ads, and the confirm button passes control to
 * AdClearClickListener; onShow and onDismiss do nothing.
 */
package com.obviren.ptnlockscreen;

import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zalsara.electricscreen.jmad.AdListener;

/**
 * 广告检测之回调
 */
class AdCheckCallback implements AdListener
{
    final AdCheckTask adCheckTask ;

    AdCheckCallback( AdCheckTask adCheckTask )
    {
        this.adCheckTask = adCheckTask ;
    }

    @Override
    public void onShow()
    {
    }

    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onFail()
    {
        try
        {
            // The dialog uses the context of the MainActivity reached through adCheckTask. No
            // cancel listener is set. The confirm listener keeps this callback so it can get back
            // to the same activity. Any exception while building or showing the dialog is only
            // logged.
            new SweetAlertDialog( this.adCheckTask.mainActivity.context , SweetAlertDialog.WARNING_TYPE )
                    .setTitleText( "请确认" )
                    .setContentText( "检测发现广告,是否去除?" )
                    .setCancelText( " 暂时不用 " )
                    .setConfirmText( " 马上去除 " )
                    .showCancelButton( true )
                    .setCancelClickListener( null )
                    .setConfirmClickListener( new AdClearClickListener( this ) )
                    .show();
        }
        catch ( Exception e )
        {
            Log.i( "TAG" , "       " + e.getMessage() ) ;
        }
    }
}

/*
 * Handles the result of an update check and reuses the dialog passed in to report it. Status 0
 * closes that dialog and shows UmengUpdateAgent's own update dialog with the response. Statuses 1,
 * 2 and 3 rewrite the same dialog as a success, warning or error. Any other status just closes it.
 */
package com.obviren.ptnlockscreen;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 监听检测更新返回
 */
class UpdateReturnListener implements UmengUpdateListener
{
    final MainActivity mainActivity ;
    private final SweetAlertDialog dialog ;
    UpdateReturnListener( MainActivity mainActivity , SweetAlertDialog dialog )
    {
        this.mainActivity = mainActivity ;
        this.dialog = dialog ;
    }
    @Override
    public void onUpdateReturned( int updateStatus , UpdateResponse updateInfo )
    {
        switch ( updateStatus )
        {
            case 0 : // has update
                // Both calls are made: cancel also fires any cancel listener set on the dialog,
                // which dismiss alone does not.
                this.dialog.dismiss() ;
                this.dialog.cancel() ;
                // The response goes straight to the library's own dialog, which is shown with the
                // activity's context field.
                UmengUpdateAgent.showUpdateDialog( this.mainActivity.context , updateInfo );
                break;
            case 1 : //has no update
                // changeAlertType turns the existing dialog into a success alert in place, without
                // opening a new dialog.
                this.dialog.setTitleText( "当前为最新版本!" )
                        .setConfirmText( "    OK    " )
                        .changeAlertType( SweetAlertDialog.SUCCESS_TYPE ) ;
                break;
            case 2 : // none wifi
                this.dialog.setTitleText( "检测完成" ).setContentText( "无wifi！仅在Wifi下更新哦!" )
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE) ;
                break;
            case 3 : // time out
                this.dialog.setTitleText( "检测失败" ).setContentText( "版本检测超时!" )
                        .changeAlertType( SweetAlertDialog.ERROR_TYPE ) ;
                break;
            default :
                // Any status other than 0 to 3 closes the dialog without showing a message.
                this.dialog.dismiss() ;
                this.dialog.cancel() ;
                break;
        }
    }
}

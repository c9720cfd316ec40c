/*
 * Click listener that sends every click on its view to CmdActivity.validateFeedback, whichever
 * view was clicked.
 */
package com.obviren.ptnlockscreen;

import android.view.View;

/**
 * 命令按钮点击事件监听器
 */
class CmdButtonListener implements View.OnClickListener
{
    final CmdActivity cmdActivity ;
    CmdButtonListener( CmdActivity cmdActivity ) {
        this.cmdActivity = cmdActivity ;
    }
    @Override
    public void onClick( View v )
    {
        cmdActivity.validateFeedback() ;
    }
}

/*
 * Click handler on the guide screen. It starts MainActivity with the application context, sets the
 * zoom transition right after the start, and finishes the guide so it leaves the back stack.
 */
package com.obviren.ptnlockscreen;

import android.view.View;

/**
 * 点击事件
 */
class GuideClickListener implements View.OnClickListener
{
    final GuideActivity guideActivity ;

    GuideClickListener( GuideActivity guideActivity )
    {
        this.guideActivity = guideActivity ;
    }

    @Override
    public void onClick( View view )
    {
        MainActivity.start( this.guideActivity.getApplicationContext() ) ;
        this.guideActivity.overridePendingTransition( R.anim.zoomin , R.anim.zoomout ) ;
        this.guideActivity.finish() ;
    }
}

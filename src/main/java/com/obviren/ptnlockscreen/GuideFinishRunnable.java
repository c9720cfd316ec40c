/*
 * Runnable that makes the same hand-off as GuideClickListener: start MainActivity, set the zoom
 * transition, finish the guide. It reaches the application context through the guide's context
 * field.
 */
package com.obviren.ptnlockscreen;

/**
 * 引导完成任务
 */
class GuideFinishRunnable implements Runnable
{
    final GuideActivity guideActivity ;

    GuideFinishRunnable( GuideActivity guideActivity )
    {
        this.guideActivity = guideActivity ;
    }

    @Override
    public void run()
    {
        MainActivity.start( this.guideActivity.context.getApplicationContext() ) ;
        this.guideActivity.overridePendingTransition( R.anim.zoomin , R.anim.zoomout ) ;
        this.guideActivity.finish() ;
    }
}

/*
 * Runnable that starts the ad check on the shared MainActivity.adController, passing a new
 * AdCheckCallback that keeps this task so the callback can reach the activity.
 */
package com.obviren.ptnlockscreen;

/**
 * 广告检测
 */
class AdCheckTask implements Runnable
{
    final MainActivity mainActivity ;
    AdCheckTask( MainActivity mainActivity )
    {
        this.mainActivity = mainActivity ;
    }

    @Override
    public void run()
    {
        MainActivity.adController.checkAd( this.mainActivity , new AdCheckCallback( this ) ) ;
    }
}

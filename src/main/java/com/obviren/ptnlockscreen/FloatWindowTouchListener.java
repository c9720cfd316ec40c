/*
 * Drag handler for a FloatWindow. On DOWN it records the finger's raw screen position and the
 * window's x and y. On MOVE it places the window at that start position plus the finger's travel,
 * clamped to the screen. On UP it snaps the window to an edge. It writes straight into the
 * FloatWindow's shared layoutParams. When draggable is false, every event passes through
 * untouched.
 */
package com.obviren.ptnlockscreen;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 浮窗触摸监听
 */
class FloatWindowTouchListener implements View.OnTouchListener
{
    final FloatWindow floatWindow ;

    /** 起始x */
    int startX ;
    /** 起始y */
    int startY ;
    /** 原始x */
    int downRawX ;
    /** 原始y */
    int downRawY ;

    FloatWindowTouchListener( FloatWindow floatWindow )
    {
        this.floatWindow = floatWindow ;
    }

    @Override
    public boolean onTouch( View view , MotionEvent ev) {
        // When dragging is off, nothing is consumed and the view handles touches as usual.
        if ( this.floatWindow.draggable )
        {
            /** 动作 */
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so they stay steady while the
                    // window moves under the finger. Coordinates relative to the view would shift
                    // with each move.
                    this.downRawX = (int) ev.getRawX() ;
                    this.downRawY = (int) ev.getRawY() ;
                    this.startX = this.floatWindow.layoutParams.x ;
                    this.startY = this.floatWindow.layoutParams.y ;
                    break;
                // The snap runs on every release, including a plain tap.
                case MotionEvent.ACTION_UP:
                    /** 吸附到边缘 */
                    this.floatWindow.snapToEdge() ;
                    Log.i( "TAG" , "x = " + this.floatWindow.layoutParams.x + "y = " + this.floatWindow.layoutParams.y ) ;
                    /** 拖动后松开不算点击 */
                    int slop = ViewConfiguration.get( view.getContext() ).getScaledTouchSlop() ;
                    // Travel above the system touch slop on either axis counts as a drag, and
                    // returning true consumes the UP so no click fires. For example, with a slop
                    // of 24 px, moving 30 px is consumed, while moving 5 px falls through.
                    if ( Math.abs( (int) ev.getRawX() - this.downRawX ) > slop || Math.abs( (int) ev.getRawY() - this.downRawY ) > slop ) return true ;
                    break;
                case MotionEvent.ACTION_MOVE:
                    /** 更新x y */
                    int nowX = (int) ev.getRawX();
                    int nowY = (int) ev.getRawY();
                    // Travel is measured from the DOWN point, not from the previous MOVE. For
                    // example, a press at raw x 500 with start x 20 that reaches 620 gives
                    // movedX=120, so the new x is 140, kept within 0..screenWidth.
                    int movedX = nowX - this.downRawX;
                    int movedY = nowY - this.downRawY;
                    /** 更新x */
                    this.floatWindow.layoutParams.x = Math.max(0, Math.min(movedX + this.startX, this.floatWindow.screenWidth));
                    /** 更新y */
                    this.floatWindow.layoutParams.y = Math.max(0, Math.min(movedY + this.startY, this.floatWindow.screenHeight));
                    /** 更新 */
                    this.floatWindow.windowManager.updateViewLayout( this.floatWindow.view , this.floatWindow.layoutParams ) ;
                    break;
                default:
                    break;
            }

        }
        // Only the release of a drag is consumed; a tap still reaches the view's click.
        return false;
    }
}

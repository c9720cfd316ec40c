/*
 * Shows a view as an overlay window through WindowManager. The constructor caches the screen size,
 * falls back to default params when none are given, and attaches FloatWindowTouchListener, which
 * drags the window by writing this object's layoutParams x and y. show adds the view and snaps it
 * to an edge, and hide removes it. Every later change goes through updateViewLayout, which needs
 * the view to be added, so setAlpha, setSize and snapToEdge work only between show and hide.
 */
package com.obviren.ptnlockscreen;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obviren.ptnlockscreen.util.DisplayUtil;

/**
 * 悬浮窗口
 */
public class FloatWindow
{
    /** 上下文 */
    private Context context ;
    /** 窗口管理 */
    WindowManager windowManager ;
    /** 视图 */
    View view ;
    /** 参数 */
    WindowManager.LayoutParams layoutParams ;
    /** 是否已显示 */
    private boolean showing = false ;
    /** 可拖动 */
    boolean draggable = true ;
    /** 已attach到window */
    private boolean attached = false ;
    /** 宽度 */
    int screenWidth ;
    /** 高度 */
    int screenHeight ;

    /**
     * 构造浮窗
     * @param context 上下文
     * @param view 浮窗视图
     * @param layoutParams 浮窗参数，为null时使用默认参数
     * @param draggable 是否可拖动
     */
    public FloatWindow( Context context , View view , WindowManager.LayoutParams layoutParams , boolean draggable )
    {
        // The screen size is read only once, here, so later snapping and clamping use the size at
        // construction time even if the display changes afterwards.
        this.context = context ;
        /** 浮窗视图 */
        this.view = view ;
        /** 是否可拖动 */
        this.draggable = draggable ;
        /** 窗口管理 */
        this.windowManager = ( WindowManager ) this.context.getSystemService( Context.WINDOW_SERVICE ) ;
        /** 未启用 */
        this.showing = false ;
        /** 未attach到window */
        this.attached = false ;
        /** 宽度 */
        this.screenWidth = DisplayUtil.getScreenWidth( context ) ;
        /** 高度 */
        this.screenHeight = DisplayUtil.getScreenHeight( context ) ;
        /** 创建浮窗LayoutParams */
        if ( null == layoutParams ) this.layoutParams = createDefaultLayoutParams() ;
        else this.layoutParams = layoutParams ;
        /** 视图添加事件 */
        if ( null != this.view ) this.view.setOnTouchListener( new FloatWindowTouchListener( this ) ) ;
    }

    /**
     * 创建默认的浮窗LayoutParams
     * @return 浮窗LayoutParams
     */
    public static WindowManager.LayoutParams createDefaultLayoutParams()
    {
        /** 创建LayoutParams */
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams() ;
        /** type */
        lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT ;
        /** format */
        lp.format = PixelFormat.RGBA_8888 ;
        /** flags */
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ;
        /** gravity */
        lp.gravity = Gravity.LEFT | Gravity.TOP ;
        // Both dimensions wrap the view's content until setSize replaces them with one pixel
        // value.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT ;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        return lp ;
    }

    /**
     * 吸附到边缘
     */
    final void snapToEdge()
    {
        /** 目标x y */
        int destX = layoutParams.x , destY = layoutParams.y ;
        /** 居左悬浮后 */
        if ( layoutParams.x <= screenWidth / 2 && layoutParams.y <= screenHeight / 3 * 1 )
        {
            // Left half, top third: 20 px from the left edge and centred on the middle of the top
            // third. For example, with a 1080×1920 screen, height 150, x=300 and y=500: 300 ≤ 540
            // and 500 ≤ 640, so destX=20 and destY=320−75=245.
            destX = 20 ;
            destY = screenHeight / 3 / 2 - layoutParams.height / 2 ;
        }
        else if ( layoutParams.x <= screenWidth / 2 && layoutParams.y <= screenHeight / 3 * 2 )
        {
            // Left half, middle third: the window is centred vertically on the screen.
            destX = 20 ;
            destY = screenHeight / 2 - layoutParams.height / 2 ;
        }
        else if ( layoutParams.x <= screenWidth / 2 && layoutParams.y <= screenHeight / 3 * 3 )
        {
            // Left half, bottom third: centred on the middle of the bottom third, which is a sixth
            // of the screen height above the bottom.
            destX = 20 ;
            destY = screenHeight - screenHeight / 3 / 2 - layoutParams.height / 2 ;
        }
        /** 居右悬浮 */
        else if ( layoutParams.x <= screenWidth && layoutParams.y <= screenHeight / 3 * 1 )
        {
            // These branches are reached only after every left-half test has failed, so x here is
            // past the midpoint. The window's own width is subtracted to keep its right side 20 px
            // from the edge.
            destX = screenWidth - 20 -layoutParams.width ;
            destY = screenHeight / 3 / 2 - layoutParams.height / 2 ;
        }
        else if ( layoutParams.x <= screenWidth && layoutParams.y <= screenHeight / 3 * 2 )
        {
            destX = screenWidth - 20 -layoutParams.width ;
            destY = screenHeight / 2 - layoutParams.height / 2 ;
        }
        else if ( layoutParams.x <= screenWidth && layoutParams.y <= screenHeight / 3 * 3 )
        {
            destX = screenWidth - 20 -layoutParams.width ;
            destY = screenHeight - screenHeight / 3 / 2 - layoutParams.height / 2 ;
        }
        // If no branch matches, the window keeps its position. This happens when x is greater than
        // screenWidth, or when y lies in the gap of up to 2 px that integer division leaves
        // between screenHeight/3*3 and screenHeight.
        layoutParams.x = destX ;
        layoutParams.y = destY ;
        // The new position is pushed to the window. This needs the view to be added already.
        this.windowManager.updateViewLayout( this.view , this.layoutParams ) ;
    }

    /**
     * 设置浮窗透明度
     * @param alpha 透明值
     */
    public void setAlpha( float alpha )
    {
        // The alpha applies to the whole window and is pushed at once, so show must have been
        // called.
        layoutParams.alpha = alpha ;
        windowManager.updateViewLayout( view , layoutParams ) ;
    }

    /**
     * 设置浮窗大小
     * @param size 尺寸
     */
    public void setSize( int size )
    {
        // The window becomes a size×size square. A later snapToEdge uses these values in its
        // margin and centring maths.
        layoutParams.height = size ;
        layoutParams.width = size ;
        this.windowManager.updateViewLayout( this.view , this.layoutParams ) ;
    }

    /**
     * 是否显示中
     * @return 是否显示
     */
    public boolean isShowing()
    {
        return this.showing ;
    }

    /**
     * 隐藏浮窗
     */
    public void hide()
    {
        // removeView needs a view that is currently added, so each hide must follow a show.
        if ( this.view != null )
        {
            this.windowManager.removeView( view ) ;
            this.showing = false ;
            this.attached = false ;
        }
    }

    /**
     * 显示浮窗
     */
    public void show()
    {
        if ( this.view != null )
        {
            // addView rejects a view that already has a window, so show must not be called twice
            // without a hide in between.
            this.windowManager.addView( view , this.layoutParams ) ;
            this.showing = true ;
            this.attached = true ;
            // The snap comes after addView because snapToEdge calls updateViewLayout, which needs
            // the added view.
            snapToEdge() ;
        }
    }

}

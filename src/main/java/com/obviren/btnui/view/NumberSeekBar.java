/*
 * SeekBar that paints its current progress as a number centred on its thumb; each setter changes
 * the paint or offset and calls invalidate so the number is redrawn.
 */
package com.obviren.btnui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 在滑块上显示当前数值的拖动条
 */
public class NumberSeekBar extends SeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textOffsetX;
    private int textOffsetY;

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTextOffset(int dx, int dy) {
        textOffsetX = dx;
        textOffsetY = dy;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb().getBounds();
        // Thumb bounds are relative to the track, which the platform draws shifted by left padding
        // minus thumb offset, so the same shift is added here; CENTER alignment makes x the text's
        // middle.
        float x = getPaddingLeft() - getThumbOffset() + thumb.centerX() + textOffsetX;
        // Subtracting half of ascent plus descent centres the glyphs vertically: with ascent -30
        // and descent 8, the baseline lands 11 pixels below the thumb centre.
        float y = getPaddingTop() + thumb.centerY() - (textPaint.ascent() + textPaint.descent()) / 2 + textOffsetY;
        canvas.drawText(String.valueOf(getProgress()), x, y, textPaint);
    }
}

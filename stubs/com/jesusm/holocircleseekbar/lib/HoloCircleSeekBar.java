// Stand-in for HoloCircleSeekBar: a display-only circular bar showing value/max with the value in the middle.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Display only, with fixed colours and sizes; the library's bar reads these from layout
 * attributes, lets the user drag a pointer to change the value and reports the changes to a
 * listener.
 */
public class HoloCircleSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float value;

    // Creates the bar when a layout is inflated.
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    // Sets the value of a full circle.
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    // Sets the current value and redraws.
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    // Draws the track, the value arc and the value as text.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(oval, trackPaint);
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, value / max)) : 0f;
        canvas.drawArc(oval, -90, 360 * fraction, false, arcPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf((int) value), getWidth() / 2f, baseline, textPaint);
    }
}

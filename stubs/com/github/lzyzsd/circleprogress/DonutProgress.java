// Stand-in for circleprogress' DonutProgress: a centred TextView drawn inside a ring showing progress/100.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here, with fixed colours and width and a max of 100; the library's DonutProgress is a
 * View that takes these from layout attributes and draws its own text.
 */
public class DonutProgress extends TextView {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    // Creates the view when a layout is inflated.
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.rgb(0x42, 0x91, 0x2F));
    }

    // Sets the progress, 0 to 100, and redraws.
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    // Draws the ring track and the progress arc, then the text.
    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(oval, trackPaint);
        float fraction = Math.max(0f, Math.min(1f, progress / 100f));
        canvas.drawArc(oval, -90, 360 * fraction, false, arcPaint);
        super.onDraw(canvas);
    }
}

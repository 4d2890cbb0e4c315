/*
 * Stand-in for the embedded support-chat SDK's round progress view of a file's download or upload,
 * which the tree lacks (the SDK's own repository cannot be reached): an arc of the progress, or a
 * quarter arc that turns while the progress is not known.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    /** Whether the view turns without a known progress. */
    public boolean indeterminate;
    private float progress;
    private float maxProgress = 100f;
    private float startAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1565C0);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    /** Stops the turning before a known progress is shown. */
    public void stopIndeterminate() {
        startAngle = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (indeterminate) {
            canvas.drawArc(bounds, startAngle, 90, false, paint);
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(50);
        } else {
            canvas.drawArc(bounds, -90, 360 * Math.min(1f, progress / maxProgress), false, paint);
        }
    }
}

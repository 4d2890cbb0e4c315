/*
 * Stand-in for the embedded support-chat SDK's slider of a slider card (one value, or a range of
 * two), which the tree lacks (the SDK's own repository cannot be reached). Its values are the
 * card's tick labels; a touch moves the nearer thumb to the nearest tick. u and v are the short
 * names under which the slider card sets its progress and track colours, d() applies them.
 */
package com.zoho.livechat.android.ui.customviews.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class RangeSeekBar extends View {
    /** Hears the values change. */
    public interface a_2 {
        void onRangeChanged(RangeSeekBar bar, ArrayList<String> values);
    }

    /** The progress colour and the track colour. */
    public int u = 0xFF1565C0;
    public int v = 0xFFBBDEFB;
    private int mode = 1;
    private String[] ticks = new String[0];
    private int low;
    private int high;
    private int rangeInterval = 1;
    private int dotColor = 0xFF1565C0;
    private int dotColorLight = 0x8AFFFFFF;
    private float progressHeight;
    private Drawable thumb;
    private a_2 listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHeight = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** 1: one value; 2: a range. */
    public void setSeekBarMode(int mode) {
        this.mode = mode;
    }

    public void setTickMarkTextArray(String[] ticks) {
        this.ticks = ticks;
        low = 0;
        high = mode == 2 ? Math.max(0, ticks.length - 1) : 0;
        invalidate();
    }

    /** The least number of ticks between a range's two values. */
    public void setRangeInterval(int rangeInterval) {
        this.rangeInterval = rangeInterval;
    }

    /**
     * Both indicator setters have empty bodies in this stub, so the mode and the colour are
     * dropped and no value indicator is ever drawn, whereas the SDK's slider uses these to show a
     * label over a thumb.
     */
    public void setIndicatorShowMode(int mode) {
    }

    public void setIndicatorBackgroundColor(int color) {
    }

    public void setDotColor(int color) {
        dotColor = color;
    }

    public void setDotColorLight(int color) {
        dotColorLight = color;
    }

    public void setProgressHeight(int height) {
        progressHeight = height;
    }

    public void setThumbDrawable(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setOnRangeChangeListener(a_2 listener) {
        this.listener = listener;
    }

    /** Applies the colours. */
    public void d() {
        invalidate();
    }

    public ArrayList<String> getValues() {
        ArrayList<String> values = new ArrayList<>();
        if (ticks.length > 0) {
            values.add(ticks[low]);
            if (mode == 2) {
                values.add(ticks[high]);
            }
        }
        return values;
    }

    private float tickX(int i) {
        float start = getPaddingLeft() + getHeight() / 2f;
        float end = getWidth() - getPaddingRight() - getHeight() / 2f;
        return ticks.length < 2 ? start : start + (end - start) * i / (ticks.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(progressHeight);
        paint.setColor(v);
        canvas.drawLine(tickX(0), y, tickX(Math.max(0, ticks.length - 1)), y, paint);
        paint.setColor(u);
        canvas.drawLine(tickX(mode == 2 ? low : 0), y, tickX(mode == 2 ? high : low), y, paint);
        for (int i = 0; i < ticks.length; i++) {
            paint.setColor(i >= (mode == 2 ? low : 0) && i <= (mode == 2 ? high : low) ? dotColorLight : dotColor);
            canvas.drawCircle(tickX(i), y, progressHeight, paint);
        }
        int radius = getHeight() / 3;
        for (int i : mode == 2 ? new int[]{low, high} : new int[]{low}) {
            if (thumb != null) {
                thumb.setBounds((int) tickX(i) - radius, (int) y - radius, (int) tickX(i) + radius, (int) y + radius);
                thumb.draw(canvas);
            } else {
                paint.setColor(u);
                canvas.drawCircle(tickX(i), y, radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ticks.length == 0 || !isEnabled()) {
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < ticks.length; i++) {
            if (Math.abs(tickX(i) - event.getX()) < Math.abs(tickX(nearest) - event.getX())) {
                nearest = i;
            }
        }
        if (mode == 2 && Math.abs(nearest - high) < Math.abs(nearest - low)) {
            high = Math.max(nearest, low + rangeInterval);
            high = Math.min(high, ticks.length - 1);
        } else if (mode == 2) {
            low = Math.min(nearest, high - rangeInterval);
            low = Math.max(low, 0);
        } else {
            low = nearest;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, getValues());
        }
        return true;
    }
}

/*
 * Stand-in for the embedded support-chat SDK's zoomable picture of its image viewer, which the
 * tree lacks (the SDK's own repository cannot be reached): a double tap zooms in twice as far, or
 * back out.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {
    public boolean zoomed;
    private final GestureDetector gestures;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    resetZoom();
                } else {
                    Matrix matrix = new Matrix(getImageMatrix());
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    setImageMatrix(matrix);
                    zoomed = true;
                }
                return true;
            }
        });
    }

    /** Shows the whole picture again. */
    public void resetZoom() {
        setImageMatrix(new Matrix());
        zoomed = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

package com.dordefen.menupilot.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms, by pinching or to a scale set by setZoom or setzoomScale. Scale 1
 * fits the whole image in the view; minScale and maxScale bound it. The focus (0 to 1 on each
 * axis) picks the part of a zoomed image that stays in view.
 */
public class TouchImageView extends AppCompatImageView {
    public float minScale = 1f;
    public float maxScale = 3f;
    private float currentZoom = 1f;
    private float focusX = 0.5f;
    private float focusY = 0.5f;
    private final ScaleGestureDetector scaleDetector;
    private boolean allowZooming = true;
    private boolean zoomPending = false;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(currentZoom * detector.getScaleFactor(), focusX, focusY, getScaleType());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allowZooming) {
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomPending) {
            zoomPending = false;
            setZoom(currentZoom, focusX, focusY, getScaleType());
        }
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setzoomScale(float scale) {
        setZoom(scale, focusX, focusY, getScaleType());
    }

    public void setZoom(float scale, float focusX, float focusY, ScaleType scaleType) {
        currentZoom = Math.max(minScale, Math.min(maxScale, scale));
        this.focusX = focusX;
        this.focusY = focusY;
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            zoomPending = true;
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scaleToView = Math.min(width / imageWidth, height / imageHeight) * currentZoom;
        float extraX = imageWidth * scaleToView - width;
        float extraY = imageHeight * scaleToView - height;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleToView, scaleToView);
        matrix.postTranslate(extraX > 0 ? -extraX * focusX : -extraX / 2f, extraY > 0 ? -extraY * focusY : -extraY / 2f);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    public void setAllowZooming(boolean allow) {
        allowZooming = allow;
    }

    /** Back to the whole image in view (scale 1), centred. */
    public void resetZoom() {
        setZoom(1f, 0.5f, 0.5f, getScaleType());
    }

    /**
     * Zooms to the given width and height scales (the smaller of those reset), showing the page
     * from its top.
     */
    public void resetPageView(boolean resetX, boolean resetY, float scaleX, float scaleY) {
        float scale = resetX && resetY ? Math.min(scaleX, scaleY) : resetX ? scaleX : resetY ? scaleY : currentZoom;
        setZoom(scale, 0.5f, 0f, getScaleType());
    }
}

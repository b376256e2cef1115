/*
 * A RelativeLayout that zooms and pans its first child by setting that child's scale and
 * translation. A ScaleGestureDetector calls onScale, which multiplies scale and clamps it between
 * minScale and maxScale. The ZoomTouchListener created in init receives the detector and reads and
 * writes the mode, start, focus and translation fields through the static accessors.
 * applyTransform then pushes the current values onto the child.
 */
package com.quavivel.screenshotcapture.classes;

import gesture.ZoomTouchListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

public class ZoomLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The bounds are static and mutable, so changing them affects every ZoomLayout.
     */
    public static float maxScale = 4.0f;
    public static float minScale = 1.0f;
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    public float lastScaleFactor = 0.0f;
    /**
     * Tracks the current gesture as NONE, DRAG or ZOOM; it is changed only through setMode.
     */
    public ZoomMode mode = ZoomMode.NONE;
    public float scale = 1.0f;
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    public boolean zoomEnabled = true;

    public enum ZoomMode {
        NONE,
        DRAG,
        ZOOM
    }

    /**
     * Needs at least one child. getChildAt returns null when the layout is empty, so these calls
     * would then throw.
     */
    public static void applyTransform(ZoomLayout zoomLayout) {
        zoomLayout.getContentView().setScaleX(zoomLayout.scale);
        zoomLayout.getContentView().setScaleY(zoomLayout.scale);
        zoomLayout.getContentView().setTranslationX(zoomLayout.translateX);
        zoomLayout.getContentView().setTranslationY(zoomLayout.translateY);
    }

    public final View getContentView() {
        return getChildAt(0);
    }

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    // Static accessors used by the touch listener
    public static float getScale(ZoomLayout zoomLayout) {
        return zoomLayout.scale;
    }

    /**
     * Each setter returns the value it assigned, so callers can use it inside expressions.
     */
    public static float setStartX(ZoomLayout zoomLayout, float startX) {
        zoomLayout.startX = startX;
        return startX;
    }

    public static ZoomMode setMode(ZoomLayout zoomLayout, ZoomMode mode) {
        zoomLayout.mode = mode;
        return mode;
    }

    public static float setFocusX(ZoomLayout zoomLayout, float focusX) {
        zoomLayout.focusX = focusX;
        return focusX;
    }

    public static float setStartY(ZoomLayout zoomLayout, float startY) {
        zoomLayout.startY = startY;
        return startY;
    }

    public static ZoomMode getMode(ZoomLayout zoomLayout) {
        return zoomLayout.mode;
    }

    public static float getStartX(ZoomLayout zoomLayout) {
        return zoomLayout.startX;
    }

    public static float setFocusY(ZoomLayout zoomLayout, float focusY) {
        zoomLayout.focusY = focusY;
        return focusY;
    }

    public static float getFocusX(ZoomLayout zoomLayout) {
        return zoomLayout.focusX;
    }

    public static float setTranslateX(ZoomLayout zoomLayout, float translateX) {
        zoomLayout.translateX = translateX;
        return translateX;
    }

    public static float getStartY(ZoomLayout zoomLayout) {
        return zoomLayout.startY;
    }

    public static float setTranslateY(ZoomLayout zoomLayout, float translateY) {
        zoomLayout.translateY = translateY;
        return translateY;
    }

    public static float getFocusY(ZoomLayout zoomLayout) {
        return zoomLayout.focusY;
    }

    public static float getTranslateX(ZoomLayout zoomLayout) {
        return zoomLayout.translateX;
    }

    public static float getTranslateY(ZoomLayout zoomLayout) {
        return zoomLayout.translateY;
    }

    public static View contentViewOf(ZoomLayout zoomLayout) {
        return zoomLayout.getContentView();
    }

    public void init(Context context) {
        // The detector calls this class's scale callbacks only for the events the touch listener
        // passes to it.
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new ZoomTouchListener(this, scaleGestureDetector));
    }

    public void setIsZoomEnable(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Log.i("ZoomLayout", "onScaleBegin");
        // Returning true lets the detector go on to send onScale events for this gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // The factor is the ratio of the current finger span to the previous one. onScale only
        // updates scale, and the child changes only once applyTransform runs. For example, scale
        // 3.0 with factor 1.5 gives 4.5, which is clamped to 4.0; scale 1.0 with factor 0.8 gives
        // 0.8, which is raised to 1.0.
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        Log.i("ZoomLayout", "onScale" + scaleFactor);
        float f = this.lastScaleFactor;
        if (f == 0.0f || Math.signum(scaleFactor) == Math.signum(f)) {
            this.scale *= scaleFactor;
            this.scale = Math.max(minScale, Math.min(this.scale, maxScale));
            this.lastScaleFactor = scaleFactor;
        } else {
            // When the signs differ the factor is dropped and lastScaleFactor is reset to 0, so
            // the next event is applied unconditionally.
            this.lastScaleFactor = 0.0f;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Log.i("ZoomLayout", "onScaleEnd");
    }
}

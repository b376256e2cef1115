/*
 * Handles touches on a ZoomLayout and keeps the gesture state in the layout through its static
 * accessors. Each event first updates the mode and the drag translation. It is then passed to the
 * caller-supplied ScaleGestureDetector. Finally the translation is clamped to the current scale
 * and the transform is applied.
 */
package gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.quavivel.screenshotcapture.classes.ZoomLayout;

/**
 * While zoom is on, one finger pans and two fingers scale the ZoomLayout's content; the pan is
 * kept within the part of the scaled content that overflows the layout. focusX/focusY hold the
 * pan reached by the last gesture. With zoom off the touch is left to the drawing.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public final ZoomLayout zoomLayout;
    public final ScaleGestureDetector scaleDetector;

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleDetector) {
        this.zoomLayout = zoomLayout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the event go on to other touch handling.
        if (!zoomLayout.zoomEnabled) {
            return false;
        }
        ZoomLayout z = zoomLayout;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ZoomLayout.setMode(z, ZoomLayout.ZoomMode.DRAG);
                // The start point is stored relative to the pan already reached, so a drag
                // continues from the current offset. With focus 50 and a touch at 100, start is
                // 50, and moving to 150 gives a translation of 100.
                ZoomLayout.setStartX(z, event.getX() - ZoomLayout.getFocusX(z));
                ZoomLayout.setStartY(z, event.getY() - ZoomLayout.getFocusY(z));
                break;
            case MotionEvent.ACTION_MOVE:
                if (ZoomLayout.getMode(z) == ZoomLayout.ZoomMode.DRAG) {
                    ZoomLayout.setTranslateX(z, event.getX() - ZoomLayout.getStartX(z));
                    ZoomLayout.setTranslateY(z, event.getY() - ZoomLayout.getStartY(z));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends dragging, so pinch movement does not also pan.
                ZoomLayout.setMode(z, ZoomLayout.ZoomMode.ZOOM);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // The next drag starts from where the content now is.
                ZoomLayout.setMode(z, ZoomLayout.ZoomMode.NONE);
                ZoomLayout.setFocusX(z, ZoomLayout.getTranslateX(z));
                ZoomLayout.setFocusY(z, ZoomLayout.getTranslateY(z));
                break;
        }
        scaleDetector.onTouchEvent(event);
        View content = ZoomLayout.contentViewOf(z);
        float scale = ZoomLayout.getScale(z);
        // Scaled content sticks out by (scale-1)/2 of its size on each side: a 200-wide view at 4x
        // may move up to 300 px either way, and at 1x it cannot move at all.
        float maxX = content.getWidth() * (scale - 1) / 2;
        float maxY = content.getHeight() * (scale - 1) / 2;
        // Clamping runs after every event, including scale changes, so shrinking the scale also
        // pulls the pan back into range.
        ZoomLayout.setTranslateX(z, Math.max(-maxX, Math.min(ZoomLayout.getTranslateX(z), maxX)));
        ZoomLayout.setTranslateY(z, Math.max(-maxY, Math.min(ZoomLayout.getTranslateY(z), maxY)));
        ZoomLayout.applyTransform(z);
        // Consumes the event whenever zoom is on.
        return true;
    }
}

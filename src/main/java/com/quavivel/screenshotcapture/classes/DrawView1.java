/*
 * An ImageView that lets the user draw freehand strokes over its image. Each touch-down starts a
 * new PathStroke with the current color and width, moves extend it, and onDraw paints every stroke
 * after the image. Undo moves the last stroke onto undoneStrokes and redo moves it back, while
 * clear empties the paths but keeps the stroke objects in the list.
 */
package com.quavivel.screenshotcapture.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class DrawView1 extends ImageView {
    public int brushColor = Color.parseColor("#0000FF");
    public float strokeWidth = 4.0f;
    public List<PathStroke> strokes = new ArrayList<>();
    public boolean paintEnabled = true;
    public List<PathStroke> undoneStrokes = new ArrayList<>();

    /**
     * Pairs a path with its own Paint, so each stroke keeps the color and width it started with.
     * Round joins and caps smooth corners and line ends.
     */
    private class PathStroke {
        public Paint paint = new Paint();
        public Path path = new Path();

        public PathStroke(int color, float width) {
            this.paint.setAntiAlias(true);
            this.paint.setStrokeWidth(width);
            this.paint.setColor(color);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public DrawView1(Context context) {
        super(context);
        initStroke();
    }

    public DrawView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initStroke();
    }

    public DrawView1(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initStroke();
    }

    /**
     * Adds one empty stroke at construction; it draws nothing but still counts as an entry for
     * undo.
     */
    public final void initStroke() {
        this.strokes.add(new PathStroke(this.brushColor, this.strokeWidth));
    }

    public void redo() {
        if (this.undoneStrokes.size() > 0) {
            // Redo takes the most recently undone stroke first. undoneStrokes is not emptied when
            // new strokes are drawn, so redo can append an old stroke after newer ones.
            this.strokes.add(this.undoneStrokes.remove(this.undoneStrokes.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        // Only the path geometry is reset and both list sizes stay the same, so undo after clear
        // removes blank strokes one by one.
        for (PathStroke path : this.strokes) {
            path.path.reset();
        }
        invalidate();
    }

    public void undo() {
        if (this.strokes.size() > 0) {
            this.undoneStrokes.add(this.strokes.remove(this.strokes.size() - 1));
            invalidate();
        }
    }

    public Bitmap getbitmap() {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first by super, so the strokes appear on top of it.
        super.onDraw(canvas);
        for (PathStroke pathStroke : this.strokes) {
            canvas.drawPath(pathStroke.path, pathStroke.paint);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers can receive it.
        if (!this.paintEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN is what makes the view receive the following MOVE and
            // UP events. MOVE adds a straight segment to the newest stroke; UP only redraws.
            case MotionEvent.ACTION_DOWN:
                this.strokes.add(new PathStroke(this.brushColor, this.strokeWidth));
                this.strokes.get(this.strokes.size() - 1).path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                this.strokes.get(this.strokes.size() - 1).path.lineTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                invalidate();
                return true;
            default:
                // getAction is not masked, so secondary-pointer down and up events fall here along
                // with ACTION_CANCEL.
                return false;
        }
    }

    /**
     * The color and width setters only affect strokes started by later touches; paints already
     * created stay unchanged.
     */
    public void setBrushColor(int color) {
        this.brushColor = color;
    }

    public void setIspaintEnable(boolean enabled) {
        this.paintEnabled = enabled;
    }

    public void setWidth(float width) {
        this.strokeWidth = width;
    }
}

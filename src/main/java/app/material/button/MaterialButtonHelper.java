/*
 * Builds and updates a RoundedButton's background from its styled attributes: insets, corner
 * radius, stroke, background tint and ripple color. loadFromAttributes must run first, since it
 * fills the fields and shapes the other methods read. From API 21 the background is a ripple
 * drawable over an inset layer of fill and stroke shapes. Below that, it is an inset layer of a
 * tinted fill and a rippleColor-tinted pressed shape, and drawStroke paints the stroke separately
 * with strokePaint and the same insets.
 */
package app.material.button;

import androidx.core.view.ViewCompat;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;

import com.quavivel.screenshotcapture.R;

public class MaterialButtonHelper {
    public final Paint strokePaint;
    public final RoundedButton button;
    public final Rect strokeBounds = new Rect();
    public final RectF strokeBoundsF = new RectF();
    /**
     * Fixed at class load; it chooses which of the two drawable stacks is built and which shape
     * later calls touch.
     */
    public static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public PorterDuff.Mode tintMode;
    public Drawable wrappedPressed;
    public int strokeWidth;
    public int insetTop;
    public int insetRight;
    public ColorStateList backgroundTint;
    public Drawable wrappedBackground;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int insetLeft;
    public int insetBottom;
    public int cornerRadius;
    /**
     * backgroundShape and pressedShape are created only below API 21, and lollipopShape,
     * lollipopStroke and rippleMask only from API 21, so the other set stays null.
     */
    public GradientDrawable backgroundShape;
    public GradientDrawable pressedShape;
    public GradientDrawable lollipopShape;
    public GradientDrawable rippleMask;
    public GradientDrawable lollipopStroke;

    public boolean backgroundSet = false;

    public MaterialButtonHelper(RoundedButton materialButton) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        button = materialButton;
    }

    public void loadFromAttributes(TypedArray attributes) {
        this.insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        this.insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        this.insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        this.insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        this.cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0);
        this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        // An absent attribute gives -1, which parseTintMode maps to the SRC_IN default.
        this.tintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        this.backgroundTint = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
        this.strokeColor = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
        this.rippleColor = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        Paint paint = this.strokePaint;
        ColorStateList colorstatelist = this.strokeColor;
        // Uses the stroke color for the current drawable state, or 0 when no strokeColor is set.
        paint.setColor(colorstatelist != null ? colorstatelist.getColorForState(this.button.getDrawableState(), 0) : 0);
        // Padding is read before the background is replaced and set again afterwards with each
        // inset added. For example, paddingStart 16 and insetLeft 6 become 22.
        int paddingStart = ViewCompat.getPaddingStart(this.button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
           Drawable material;
           if (isLollipop) {
               material = LOLLIPOP();
           } else {
               backgroundShape = new GradientDrawable();
               // The small addition keeps the radius above zero even when cornerRadius is 0.
               backgroundShape.setCornerRadius(cornerRadius + 0.00001F);
               backgroundShape.setColor(Color.WHITE);
               wrappedBackground = DrawableCompat.wrap(backgroundShape);
               DrawableCompat.setTintList(wrappedBackground, backgroundTint);
               if (tintMode != null) {
                   DrawableCompat.setTintMode(wrappedBackground, tintMode);
               }

               pressedShape = new GradientDrawable();
               pressedShape.setCornerRadius(cornerRadius + 0.00001F);
               pressedShape.setColor(Color.WHITE);
               wrappedPressed = DrawableCompat.wrap(pressedShape);
               DrawableCompat.setTintList(this.wrappedPressed, rippleColor);
               // The pressed layer is drawn above the background, and both are wrapped in the same
               // insets as the API 21 path.
               LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                       this.wrappedBackground,this.wrappedPressed
               });
               material = createInsetDrawable(layerDrawable);
           }
        this.button.setInternalBackground(material);
        ViewCompat.setPaddingRelative(this.button,paddingStart + this.insetLeft, paddingTop + this.insetTop,paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
    }

    @TargetApi(21)
    public final Drawable LOLLIPOP() {
        lollipopShape = new GradientDrawable();
        lollipopShape.setCornerRadius(cornerRadius + 0.00001F);
        lollipopShape.setColor(Color.WHITE);
        // Tints the new lollipopShape. This must come after the shape is assigned, because
        // applyTint skips a null shape.
        applyTint();
        lollipopStroke = new GradientDrawable();
        lollipopStroke.setCornerRadius(cornerRadius + 0.00001F);
        lollipopStroke.setColor(Color.TRANSPARENT);
        lollipopStroke.setStroke(strokeWidth, strokeColor);
        // The transparent stroke shape sits over the white fill. The pair is inset, then handed to
        // ButtonRippleDrawable with rippleMask and the ripple color RippleUtils derives.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                lollipopShape,lollipopStroke});
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable,
                insetLeft, insetTop, insetRight, insetBottom);
        rippleMask = new GradientDrawable();
        rippleMask.setCornerRadius(cornerRadius + 0.00001F);
        rippleMask.setColor(Color.WHITE);
        return new ButtonRippleDrawable(RippleUtils.convertToRippleDrawableColor(rippleColor), insetDrawable, rippleMask);
    }

    public final InsetDrawable createInsetDrawable(Drawable drawable) {
        return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Recolors the shape the tint is applied to. Before loadFromAttributes that shape is null and
     * the call has no effect.
     */
    public void setBackgroundColor(int color) {
        GradientDrawable defaultshape = null;
           if (isLollipop && (lollipopShape != null)) {
               defaultshape = lollipopShape;
           } else if (!isLollipop) {
               defaultshape = backgroundShape;
           }
           if (defaultshape != null) {
                 defaultshape.setColor(color);
           }
    }

    public void drawStroke(Canvas canvas) {
        // Skipped when there is no stroke color or no stroke width.
        if (canvas != null && strokeColor != null && strokeWidth > 0) {
            strokeBounds.set(button.getBackground().getBounds());
            // A stroke is centered on its path, so the rectangle is pulled in by half the stroke
            // width plus each inset. For example, bounds 0,0,200,60 with width 4 and no insets
            // give 2,2,198,58, and cornerRadius 10 gives a radius of 8.
            strokeBoundsF.set((float) strokeBounds.left + (float) strokeWidth / 2.0f + (float)
                    insetLeft, (float) strokeBounds.top + (float) strokeWidth / 2.0f +
                    (float) insetTop,(float) strokeBounds.right - (float) strokeWidth / 2.0f -
                    (float) insetRight,(float) strokeBounds.bottom - (float) strokeWidth / 2.0f -
                    (float) insetBottom);
            float radius = (float) cornerRadius - (float) strokeWidth / 2.0f;
            canvas.drawRoundRect(strokeBoundsF, radius, radius, strokePaint);
        }
    }

    /**
     * From API 21 this rebuilds the whole drawable stack with new white shapes, so a color set
     * through setBackgroundColor is replaced. Below API 21 it only invalidates, so drawStroke
     * repaints with the current fields.
     */
    public final void refreshBackground() {
          if (isLollipop && (lollipopStroke != null)) {
              button.setInternalBackground(LOLLIPOP());
          } else if (!isLollipop) {
              button.invalidate();
          }
    }

    /**
     * Only the API 21 fill shape is touched; below API 21 the tint is set once in
     * loadFromAttributes.
     */
    public final void applyTint() {
        if (lollipopShape != null) {
            DrawableCompat.setTintList(lollipopShape, backgroundTint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(lollipopShape, tintMode);
            }
        }
    }
}

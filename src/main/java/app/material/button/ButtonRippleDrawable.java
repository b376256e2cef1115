/*
 * Passes the ripple colour, the inset content drawn under the ripple and the mask that bounds it
 * straight to RippleDrawable, adding nothing of its own.
 */
package app.material.button;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * RoundedButton's background: the inset shape with a ripple clipped to the rounded mask.
 */
public class ButtonRippleDrawable extends RippleDrawable {
    public ButtonRippleDrawable(ColorStateList color, InsetDrawable content, Drawable mask) {
        super(color, content, mask);
    }
}

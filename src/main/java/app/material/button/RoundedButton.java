/*
 * Reads the MaterialButton styleable from the layout attributes and hands it to a
 * MaterialButtonHelper bound to this button. setInternalBackground sets a background through the
 * base Button setter.
 */
package app.material.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.quavivel.screenshotcapture.R;

/**
 * A Button whose rounded, tinted and rippled background MaterialButtonHelper builds from
 * material's MaterialButton attributes (cornerRadius, backgroundTint, strokeColor, ...).
 */
public class RoundedButton extends Button {
    public final MaterialButtonHelper helper;

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton);
        // Created before loadFromAttributes, which runs while the styled attributes are still
        // open.
        helper = new MaterialButtonHelper(this);
        helper.loadFromAttributes(attributes);
        // Recycled only after the helper has read every value; the TypedArray must not be used
        // after this.
        attributes.recycle();
    }

    public void setInternalBackground(Drawable background) {
        super.setBackgroundDrawable(background);
    }
}

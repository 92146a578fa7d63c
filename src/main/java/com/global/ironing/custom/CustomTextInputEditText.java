/*
 * An editable text field with a Lato typeface taken from an integer XML attribute. It also passes
 * a hint to the input method when the field has none of its own. The constructors that take
 * attributes call style after super, which loads fonts/<name>.ttf from assets based on the
 * attribute. onCreateInputConnection runs when an input method connects; if the field has no hint,
 * it walks up the parents and copies the hint of the first one implementing WithHint.
 */
package com.global.ironing.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.WithHint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.global.ironing.R;

public class CustomTextInputEditText extends AppCompatEditText {
    /**
     * Font base name resolved by style; it is not set when the one-argument constructor runs.
     */
    String customFont;

    /**
     * Skips style, so this instance keeps the superclass typeface.
     */
    public CustomTextInputEditText(Context context) {
        super(context);

    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context, attrs);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // A null connection means no input method is attached, so no hint is filled in. A hint the
        // field already set is kept.
        if (ic != null && outAttrs.hintText == null) {
            // Without a hint of our own, take the hint of the nearest parent that provides one.
            ViewParent parent = getParent();
            // The walk stops at the first parent that is not a View, such as the root of the
            // hierarchy or null, leaving the hint null.
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        return ic;
    }

    private void style(Context context, AttributeSet attrs) {
        // Index 0 of the shared CustomFontTextView styleable holds the font number.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Returns 0 when the layout omits it, which means Regular.
        int value = typedArray.getInteger(0, 0);
        int stringResourceID = R.string.Lato_Regular; //default Regular

        // For example, 6 selects Lato_Thin, while 5 or any number outside 0 to 10 falls to default
        // and keeps Lato_Regular.
        switch (value) {
            case 1:
                stringResourceID = R.string.Lato_Bold;
                break;
            case 2:
                stringResourceID = R.string.Lato_Italic;
                break;
            case 3:
                stringResourceID = R.string.Lato_Light;
                break;
            case 4:
                stringResourceID = R.string.Lato_Medium;
                break;
            case 6:
                stringResourceID = R.string.Lato_Thin;
                break;
            case 7:
                stringResourceID = R.string.Lato_Semi_Bold;
                break;
            case 8:
                stringResourceID = R.string.Lato_Heavy;
                break;
            case 9:
                stringResourceID = R.string.Lato_Hairline;
                break;
            case 10:
                stringResourceID = R.string.Lato_Black;
                break;
            case 0:
            default:
                // Nothing to do
                break;
        }

        customFont = getResources().getString(stringResourceID);
        // A resource text of Name becomes fonts/Name.ttf in assets.
        Typeface customFontFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(customFontFace);
        // Freed only after its single read, since a recycled TypedArray must not be accessed.
        typedArray.recycle();
    }
}

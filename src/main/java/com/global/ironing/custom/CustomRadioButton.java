/*
 * Extends CompoundButton so it can carry a Lato typeface chosen by an integer XML attribute. The
 * constructors that take an AttributeSet call style after super. style maps the attribute to a
 * font string resource, loads fonts/<name>.ttf from the app assets, and sets it as the button's
 * typeface.
 */
package com.global.ironing.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.global.ironing.R;

public class CustomRadioButton extends CompoundButton {
    /**
     * Font base name filled in by style.
     */
    String customFont;

    public CustomRadioButton(Context context) {
        super(context);
        throw new RuntimeException("Stub!");
    }

    /**
     * Used when inflating from XML, so the attribute set is available to style.
     */
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context, attrs);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public CustomRadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context, attrs);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    public CustomRadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr,
                             final int defStyleRes) {
        // The four-argument CompoundButton constructor exists only from API level 21, so this
        // overload can be called only on such devices.
        super(context, attrs, defStyleAttr, defStyleRes);
        style(context, attrs);
    }

    private void style(Context context, AttributeSet attrs) {
        // Reads the CustomFontTextView styleable, the same one the text widgets in this package
        // use; index 0 selects the font.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Gives 0 if the attribute is missing, leaving Lato_Regular.
        int value = typedArray.getInteger(0, 0);
        int stringResourceID = R.string.Lato_Regular; //default Regular

        // For example, 7 selects Lato_Semi_Bold, while numbers with no case, such as 5 or 12, fall
        // to default and keep Lato_Regular.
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
        // A resource text of Name loads fonts/Name.ttf.
        Typeface customFontFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(customFontFace);
        // Recycled last, after the only read.
        typedArray.recycle();
    }

    @Override
    public void toggle() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        throw new RuntimeException("Stub!");
    }

}

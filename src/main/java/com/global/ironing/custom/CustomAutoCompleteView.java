/*
 * Gives an auto-complete text field a Lato typeface chosen by an integer XML attribute, and
 * filters suggestions without using the typed text. The constructors that take attributes call
 * style after super. style reads the attribute, maps it to a font string resource, and loads
 * fonts/<name>.ttf from the assets. The one-argument constructor applies no custom font.
 */
package com.global.ironing.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

import com.global.ironing.R;

public class CustomAutoCompleteView extends AppCompatAutoCompleteTextView {
    /**
     * Base name of the font file, set by style; it stays null when the one-argument constructor is
     * used.
     */
    String customFont;

    public CustomAutoCompleteView(Context context) {
        super(context);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context, attrs);
    }

    // Always filter with an empty constraint, whatever has been typed.
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The typed text never reaches the filter; only keyCode is passed on.
        super.performFiltering("", keyCode);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context, attrs);
    }

    private void style(Context context, AttributeSet attrs) {
        // The CustomFontTextView styleable is shared by every widget in this package; index 0
        // holds the font choice.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        // Returns 0, and so Regular, when the XML omits the attribute.
        int value = typedArray.getInteger(0, 0);
        int stringResourceID = R.string.Lato_Regular; //default Regular

        // For example, 3 selects Lato_Light, while 5, negatives and numbers above 10 have no case
        // and keep Lato_Regular.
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
        // If the resource text is Name, the asset path becomes fonts/Name.ttf.
        Typeface customFontFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
        setTypeface(customFontFace);
        // Recycling comes after the last read, because a recycled TypedArray must not be read.
        typedArray.recycle();

    }
}

/*
 * Lets a tab bar show its tab labels in a Lato typeface chosen by an integer XML attribute. The
 * constructors that take attributes compute the typeface once through init and style, and store it
 * in mTypeface rather than applying it to the layout itself. Each call to the one-argument addTab
 * then adds the tab and sets mTypeface on every TextView directly inside that tab's view. Tabs
 * must therefore be added after construction for the font to apply.
 */
package com.global.ironing.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.global.ironing.R;

public class CustomTabLayout extends TabLayout {
    /**
     * Typeface loaded by style and applied by addTab; it stays null when the one-argument
     * constructor is used.
     */
    private Typeface mTypeface;
    String customFont;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        style(context, attrs);
    }

    @Override
    public void addTab(Tab tab) {
        // The superclass must add the tab first; only then does a view exist at the tab's
        // position.
        super.addTab(tab);

        // The first child of the layout is the container that holds one view per tab.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        // The tab's position is used as the child index, so the tab at position 2 maps to the
        // third view in the container.
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        // Only direct children are checked; a label nested deeper is not restyled.
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, 0);
            }
        }
    }

    private void style(Context context, AttributeSet attrs) {
        // Index 0 of the shared CustomFontTextView styleable picks the font, and it defaults to 0
        // when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        int value = typedArray.getInteger(0, 0);
        int stringResourceID = R.string.Lato_Regular; //default Regular

        // For example, 1 selects Lato_Bold, while 5 or any number outside 0 to 10 keeps
        // Lato_Regular.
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
        // The typeface is only stored here; it reaches labels through addTab.
        mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont + ".ttf");
        typedArray.recycle();
    }

}

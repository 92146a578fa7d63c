// Stand-in for the outside tooltip library (com.tooltip): a PopupWindow showing text above or below its anchor.
package com.tooltip;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final View anchor;
    private final int gravity;
    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        TextView textView = new TextView(anchor.getContext());
        if (builder.textAppearance != 0) {
            TextViewCompat.setTextAppearance(textView, builder.textAppearance);
        }
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        // The background is a plain rectangle with no arrow or rounded corners, unlike the
        // library's tooltip, which draws an arrow pointing at the anchor.
        textView.setBackgroundColor(builder.backgroundColor);
        textView.setTypeface(Typeface.create(builder.typeface, builder.textStyle));
        int padding = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        if (builder.dismissOnClick) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Only Gravity.TOP puts the popup above the anchor; any other gravity puts it below,
        // whereas the library can also place it at the start, end, left or right.
        int y = gravity == Gravity.TOP ? location[1] - content.getMeasuredHeight() : location[1] + anchor.getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public static class Builder {
        private final View anchor;
        private int text;
        private int gravity = Gravity.BOTTOM;
        private int backgroundColor = Color.DKGRAY;
        private int textColor = Color.WHITE;
        private int textAppearance;
        private int textStyle = Typeface.NORMAL;
        private Typeface typeface = Typeface.DEFAULT;
        private boolean dismissOnClick;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(int text) {
            this.text = text;
            return this;
        }

        /**
         * Gravity.TOP shows the text above the anchor; anything else below it.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * A TextAppearance style resource.
         */
        public Builder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        /**
         * A Typeface style (Typeface.BOLD and the like).
         */
        public Builder setTextStyle(int textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}

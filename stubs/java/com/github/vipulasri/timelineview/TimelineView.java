// Stand-in for the outside timeline library (com.github.vipulasri.timelineview): a marker with a start and an end line.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint startLinePaint = new Paint();
    private final Paint endLinePaint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private Drawable marker;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    /**
     * In this stub the XML attributes only reach View: the marker is a fixed 24dp square and the
     * lines are always grey, 2dp wide and vertical, whereas the library reads its own marker,
     * size, line and orientation attributes.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startLinePaint.setColor(0xFF888888);
        startLinePaint.setStrokeWidth(2 * density);
        endLinePaint.setColor(0xFF888888);
        endLinePaint.setStrokeWidth(2 * density);
    }

    /**
     * START for the first row, END for the last, ONLYONE for a single row, NORMAL otherwise.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /**
     * The first row has no start line, the last no end line.
     */
    public void initLine(int viewType) {
        drawStartLine = viewType != START && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLine(int color, int viewType) {
        startLinePaint.setColor(color);
        drawStartLine = viewType != START && viewType != ONLYONE;
        invalidate();
    }

    public void setEndLine(int color, int viewType) {
        endLinePaint.setColor(color);
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(Math.min(getWidth(), getHeight()), (int) (24 * density));
        float centerX = getWidth() / 2f;
        int markerTop = (getHeight() - size) / 2;
        if (drawStartLine) {
            canvas.drawLine(centerX, 0, centerX, markerTop, startLinePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(centerX, markerTop + size, centerX, getHeight(), endLinePaint);
        }
        if (marker != null) {
            int left = (getWidth() - size) / 2;
            marker.setBounds(left, markerTop, left + size, markerTop + size);
            marker.draw(canvas);
        }
    }
}

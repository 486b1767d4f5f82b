// Stand-in for com.weigan:loopview (LoopView): a vertical wheel picker. Draws the items with the
// selected one centred between two lines; drag, fling or tap moves the wheel and, once it settles,
// reports the item index to OnItemSelectedListener. Setting items/positions in code never reports.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final int TEXT_COLOR = 0xffafafaf;
    private static final int CENTER_TEXT_COLOR = 0xff313131;
    private static final int LINE_COLOR = 0xffc5c5c5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selected;
    private float scrollOffset; // drag distance in px, positive = content moved down
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        setTextSize(16f);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    /** Copies the items and selects the first one. */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selected = 0;
        scrollOffset = 0;
        invalidate();
    }

    /** Selects an item without reporting it; out-of-range positions are ignored. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            scrollOffset = 0;
            invalidate();
        }
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * This stub draws flat, evenly spaced text lines, unlike the library's LoopView, which draws
     * the items as if on a curved 3D wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int n = items.size();
        if (n == 0) {
            return;
        }
        int shift = Math.round(scrollOffset / h);
        float rest = scrollOffset - shift * h;
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int k = -half; k <= half; k++) {
            int index = indexAt(selected - shift + k);
            if (index < 0) {
                continue;
            }
            float y = centerY + k * h + rest;
            textPaint.setColor(k == 0 ? CENTER_TEXT_COLOR : TEXT_COLOR);
            canvas.drawText(items.get(index), centerX, y + baseline, textPaint);
        }
    }

    /** Item index for a raw wheel index: wraps when looping, -1 outside the list otherwise. */
    private int indexAt(int raw) {
        int n = items.size();
        if (n == 0) {
            return -1;
        }
        if (loop) {
            return ((raw % n) + n) % n;
        }
        return raw >= 0 && raw < n ? raw : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollOffset += event.getY() - lastY;
                    clampOffset();
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // a fling carries the wheel on for about a tenth of a second
                    scrollOffset += velocityTracker.getYVelocity() * 0.1f;
                    clampOffset();
                } else {
                    scrollOffset = -Math.round((event.getY() - getHeight() / 2f) / itemHeight()) * itemHeight();
                    clampOffset();
                }
                // The stub snaps straight to the nearest item and reports it at once, with no
                // scrolling animation. The library's LoopView animates both the fling and the snap
                // before it reports.
                settle();
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                releaseTracker();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void clampOffset() {
        if (loop || items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        // moving content down (positive) goes towards item 0
        float max = selected * h;
        float min = -(items.size() - 1 - selected) * h;
        scrollOffset = Math.max(min, Math.min(max, scrollOffset));
    }

    private void settle() {
        int shift = Math.round(scrollOffset / itemHeight());
        scrollOffset = 0;
        invalidate();
        int index = indexAt(selected - shift);
        if (index < 0) {
            return;
        }
        selected = index;
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}

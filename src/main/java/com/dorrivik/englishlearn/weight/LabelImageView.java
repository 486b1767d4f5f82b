/*
 * Draws the view's content description as centred text over its image, first as a white outline
 * and then as a dark fill on top. The text starts at 12sp and shrinks to fit the view's width.
 */
package com.dorrivik.englishlearn.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorrivik.englishlearn.R;

/**
 * 只有图片的按钮：在图片上写出它的说明（contentDescription），深色字白描边，任何底色上都看得清
 */
public class LabelImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final int mTextColor;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mTextColor = getResources().getColor(R.color.black_ziti);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null) {
            return;
        }
        String label = getContentDescription().toString();
        // The size is reset on every draw because an earlier draw may have shrunk it. For example,
        // 24px text that measures 150px in a 100px-wide view becomes 24*100/150 = 16px.
        mPaint.setTextSize(mTextSize);
        float width = mPaint.measureText(label);
        if (width > getWidth()) {
            mPaint.setTextSize(mTextSize * getWidth() / width);
        }
        float x = getWidth() / 2f;
        // This baseline centres the glyphs vertically because ascent is negative: height 100,
        // ascent -20 and descent 5 give (100+20-5)/2 = 57.5.
        float y = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f;
        // The outline is drawn first so that the dark fill, drawn at the same point, covers its
        // inner half.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(label, x, y, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        canvas.drawText(label, x, y, mPaint);
    }
}

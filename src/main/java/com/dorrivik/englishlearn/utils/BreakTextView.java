/*
 * Plain TextView subclass that adds no behaviour. The three constructors pass straight to
 * TextView, so it can be created in code or inflated from XML with attributes or a default style.
 */
package com.dorrivik.englishlearn.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 题目文字（普通TextView）
 */
public class BreakTextView extends TextView {

    public BreakTextView(Context context) {
        super(context);
    }

    public BreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreakTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

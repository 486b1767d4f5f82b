/*
 * Shows announcement items as one-line text views in a ViewFlipper, sliding the current one up and
 * out while the next comes in from below. setTextArraysAndClickListener replaces any earlier
 * content and restarts flipping, and each view's click reports its own index in the given list.
 */
package com.dorrivik.englishlearn.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.discuss.GonggaoBean;

import java.util.List;

/**
 * 上下滚动的公告：每条一行，约3秒换一条，点击回调当前条的位置
 */
public class MarqueeTextView extends ViewFlipper {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextArraysAndClickListener(Context context, List<GonggaoBean> list, final MarqueeTextViewClickListener listener) {
        // Stop and clear first so a second call with new data does not stack views on the old ones
        // or keep the old flip cycle running.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local because the anonymous listener captures it, giving each
            // view its own index.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(list.get(i).getContent());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.black_ziti));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With zero or one item nothing flips; with two or more, flipping starts with a 3000 ms
        // interval and 500 ms slides.
        if (list.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            setFlipInterval(3000);
            startFlipping();
        }
    }

    /**
     * Vertical slide measured in the view's own height: slide(1f, 0f) enters from one height
     * below, slide(0f, -1f) leaves to one height above, and x never moves.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}

// Stand-in for com.zhy:flowlayout-lib (TagFlowLayout): a FlowLayout that builds one checkable
// tag per adapter item (in setAdapter()/onChanged(), synchronously, in order), keeps a selection
// of at most maxSelectCount tags and reports taps to OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    /**
     * The selection lives only in this set, so it is lost when the view is recreated. The
     * library's TagFlowLayout saves the checked positions in its instance state.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** At most this many tags checked at once; 1 = single choice, -1 = no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Drops the selection and rebuilds all tags from the adapter's (live) list. */
    public void onChanged() {
        if (adapter != null) {
            rebuild();
        }
    }

    private void rebuild() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View content = adapter.createView(this, i);
            if (content != null) {
                addView(wrap(content, i));
            }
        }
    }

    private TagView wrap(View content, final int position) {
        TagView tag = new TagView(getContext(), position);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        MarginLayoutParams tagLp;
        if (lp instanceof MarginLayoutParams) {
            tagLp = new MarginLayoutParams((MarginLayoutParams) lp);
        } else if (lp != null) {
            tagLp = new MarginLayoutParams(lp);
        } else {
            tagLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        tag.setLayoutParams(tagLp);
        content.setDuplicateParentStateEnabled(true);
        tag.addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tag.setOnClickListener(v -> onTagTapped(tag));
        return tag;
    }

    private void onTagTapped(TagView tag) {
        int position = tag.position;
        if (tag.isChecked()) {
            selected.remove(position);
            tag.setChecked(false);
        } else if (maxSelectCount == 1) {
            for (int old : selected) {
                setTagChecked(old, false);
            }
            selected.clear();
            selected.add(position);
            tag.setChecked(true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            tag.setChecked(true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    private void setTagChecked(int position, boolean checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).position == position) {
                ((TagView) child).setChecked(checked);
            }
        }
    }

    /** Checkable container around each adapter view; its child mirrors the checked state. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

        final int position;
        private boolean checked;

        TagView(Context context, int position) {
            super(context);
            this.position = position;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}

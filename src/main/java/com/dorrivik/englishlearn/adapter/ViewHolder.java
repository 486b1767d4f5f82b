/*
 * Holds one inflated ListView/GridView row. The constructor inflates the layout, tags the row view
 * with this holder so adapters can recover it from convertView, and caches child views by id. The
 * adapter updates the stored position on reuse, and setOnclickListener reports that position to
 * the AdapterClickBack callback.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.englishlearn.adapter.callback.AdapterClickBack;

/**
 * ListView/GridView 的行holder
 */
public class ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;
    /**
     * Must be updated through setPosition whenever the row is reused, or clicks report the row the
     * holder was first built for.
     */
    private int mPosition;
    private AdapterClickBack mClickBack;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position, AdapterClickBack clickBack) {
        mPosition = position;
        mClickBack = clickBack;
        // Inflated with the parent for its layout params but not attached, as AdapterView
        // requires.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The adapters' getView methods rely on this tag to reuse the holder for a recycled row.
        mConvertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(String text, int viewId) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    //颜色传资源id
    public void setTextColor(int colorResId, int viewId) {
        TextView textView = getView(viewId);
        // Resolves the id through the row's resources, so passing an ARGB value instead of a
        // resource id fails as an unknown resource.
        textView.setTextColor(mConvertView.getResources().getColor(colorResId));
    }

    public void setVisible(boolean visible, int viewId) {
        // Hiding uses GONE, so the hidden view also gives up its layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //子view点击，回调当前行
    public void setOnclickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPosition is read when the click happens, so it reflects the last setPosition,
                // not the position at registration.
                mClickBack.onClickBack(v, mPosition, ViewHolder.this);
            }
        });
    }
}

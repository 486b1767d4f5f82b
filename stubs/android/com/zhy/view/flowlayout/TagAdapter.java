// Stand-in for com.zhy:flowlayout-lib (TagAdapter): keeps the caller's List object (read live,
// so the caller may mutate it and then call TagFlowLayout.onChanged()) and makes one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }
}

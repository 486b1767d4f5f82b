// Stand-in for com.weigan:loopview (OnItemSelectedListener): the wheel settled on an item.
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

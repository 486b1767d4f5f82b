/*
 * Callback that receives the index of the page that was selected.
 */
package com.dorrivik.englishlearn.buffer;

public interface OnPageSelectListener {

    void select(int position);

}

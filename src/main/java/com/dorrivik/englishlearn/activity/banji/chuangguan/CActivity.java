/*
 * Shows a fixed series of inflated page layouts one at a time inside the `R.id.ll` container,
 * moving forward on each tap of the `R.id.sure` view. `onCreate` calls `ini` to inflate every page
 * and record the count in `num` before it shows page 0. The click listener then advances
 * `currentPageIndex`, swapping the single displayed child until the index reaches `num`, after
 * which it only changes the button text.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CActivity extends BaseActivity {
    private LinearLayout mLinearLayout;
    private TextView mSure;
    private View view1;
    private List<View> mViews = new ArrayList<>();
    /**
     * Page count, set only at the end of `ini`; the click handler compares against it, so `ini`
     * must run before any tap.
     */
    private int num;
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c);
        mLinearLayout = (LinearLayout) mFindViewUtils.findViewById(R.id.ll);
        mSure = (TextView) mFindViewUtils.findViewById(R.id.sure);
        ini();
        // Depends on `ini` having filled `mViews`, otherwise `get(0)` throws.
        mLinearLayout.addView(mViews.get(currentPageIndex));
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index grows before the check: with the 7 pages from `ini`, taps 1 to 6 show
                // pages 1 to 6, and tap 7 gives 7, which is not less than 7, so the text changes
                // instead; later taps keep incrementing and reset the same text.
                currentPageIndex += 1;
                if (currentPageIndex < num) {
                    // Clearing first keeps exactly one page in the container, since `addView`
                    // would otherwise stack the pages.
                    mLinearLayout.removeAllViews();
                    mLinearLayout.addView(mViews.get(currentPageIndex));
                } else {
                    mSure.setText("完成");
                }
            }
        });
    }

    /**
     * Inflation order is display order; `view1` is only a temporary, so every page lives solely in
     * `mViews`.
     */
    private void ini() {
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.aa, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_buquan_danci, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_buquanjuzi, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_juzi, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_panduan, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_xuanci, null);
        mViews.add(view1);
        view1 = LayoutInflater.from(getApplication()).inflate(R.layout.activity_quanping1, null);
        mViews.add(view1);

        num = mViews.size();

    }
}

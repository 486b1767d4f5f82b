/*
 * Bottom dialog with one non-looping wheel of NianjiBean names. The wheel's listener tracks the
 * selected index; sure passes that bean's name and id to the callback and dismisses, while cancel
 * only dismisses. showDateChooseDialog pins the window to the bottom at full width before showing
 * it.
 */
package com.dorrivik.englishlearn.weight.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单滚轮选择（年级、科目、分类）：确定时回调名称和id
 */
public class DateChooseWheelViewDialog2 extends Dialog implements View.OnClickListener {

    private List<NianjiBean> mList;
    private DateChooseInterface mCallBack;
    private TextView mTitleTv;
    /**
     * Stays 0 until the wheel reports a selection, so confirming without turning picks item 0.
     */
    private int mPosition;

    public DateChooseWheelViewDialog2(Context context, DateChooseInterface callBack, List<NianjiBean> list) {
        super(context, R.style.dialog_bottom_style);
        mCallBack = callBack;
        // Copied so later changes to the caller's list do not shift what an index refers to.
        mList = new ArrayList<>(list);
        setContentView(R.layout.dialog_wheel_choose);

        mTitleTv = (TextView) findViewById(R.id.wheel_title_tv);
        findViewById(R.id.wheel_cancel_tv).setOnClickListener(this);
        findViewById(R.id.wheel_sure_tv).setOnClickListener(this);

        LoopView loopView = (LoopView) findViewById(R.id.wheel_loopView);
        loopView.setTextSize(16f);
        loopView.setNotLoop();
        // Names are added in list order, so a wheel index maps directly into mList.
        List<String> names = new ArrayList<>();
        for (NianjiBean bean : mList) {
            names.add(bean.getName());
        }
        loopView.setItems(names);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mPosition = index;
            }
        });
    }

    public void setDateDialogTitle(String title) {
        mTitleTv.setText(title);
    }

    public void showDateChooseDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_sure_tv:
                // Guards an empty list: mPosition 0 is not below size 0, so no callback fires but
                // the dialog still closes.
                if (mPosition < mList.size()) {
                    NianjiBean bean = mList.get(mPosition);
                    mCallBack.getDateTime(bean.getName(), bean.getId());
                }
                dismiss();
                break;
            case R.id.wheel_cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen item's name as the first argument and its id as the second.
     */
    public interface DateChooseInterface {
        void getDateTime(String time, String id);
    }
}

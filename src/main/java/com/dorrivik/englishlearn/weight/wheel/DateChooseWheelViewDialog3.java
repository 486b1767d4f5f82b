package com.dorrivik.englishlearn.weight.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.banji.BanjiBean;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单滚轮选择班级：确定时回调班级名称和id
 */
public class DateChooseWheelViewDialog3 extends Dialog implements View.OnClickListener {

    private List<BanjiBean> mList;
    private DateChooseInterface mCallBack;
    private TextView mTitleTv;
    private int mPosition;

    public DateChooseWheelViewDialog3(Context context, DateChooseInterface callBack, List<BanjiBean> list) {
        super(context, R.style.dialog_bottom_style);
        mCallBack = callBack;
        mList = new ArrayList<>(list);
        setContentView(R.layout.dialog_wheel_choose);

        mTitleTv = (TextView) findViewById(R.id.wheel_title_tv);
        findViewById(R.id.wheel_cancel_tv).setOnClickListener(this);
        findViewById(R.id.wheel_sure_tv).setOnClickListener(this);

        LoopView loopView = (LoopView) findViewById(R.id.wheel_loopView);
        loopView.setTextSize(16f);
        loopView.setNotLoop();
        List<String> names = new ArrayList<>();
        for (BanjiBean bean : mList) {
            names.add(bean.getBanjiname());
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
                if (mPosition < mList.size()) {
                    BanjiBean bean = mList.get(mPosition);
                    mCallBack.getDateTime(bean.getBanjiname(), bean.getId());
                }
                dismiss();
                break;
            case R.id.wheel_cancel_tv:
                dismiss();
                break;
        }
    }

    public interface DateChooseInterface {
        void getDateTime(String time, String id);
    }
}

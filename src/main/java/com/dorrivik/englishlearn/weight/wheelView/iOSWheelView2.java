/*
 * Bottom popup with two linked non-looping wheels: the first lists province names from the given
 * list, the second the city names of the chosen province. Changing province refills the city wheel
 * and resets the city index to 0, and the enter button reports both indexes to the callback with 0
 * as the third.
 */
package com.dorrivik.englishlearn.weight.wheelView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrivik.englishlearn.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择（底部弹出，省、市两个联动滚轮）
 */
public class iOSWheelView2 extends PopupWindow {

    private List<CityMode1> mList;
    /**
     * Indexes into mList and into that province's cities; both start at 0.
     */
    private int provincePosition;
    private int cityPosition;

    public iOSWheelView2(Context context, List<CityMode1> list, final WheelViewCallBack2 callBack) {
        super(context);
        mList = list;
        View v = LayoutInflater.from(context).inflate(R.layout.popup_address, null);

        LoopView loopView1 = (LoopView) v.findViewById(R.id.loopView);
        final LoopView loopView2 = (LoopView) v.findViewById(R.id.loopView2);
        // 只用省、市两级
        v.findViewById(R.id.loopView3).setVisibility(View.GONE);

        loopView1.setTextSize(16f);
        loopView2.setTextSize(16f);
        loopView1.setNotLoop();
        loopView2.setNotLoop();
        List<String> provinces = new ArrayList<>();
        for (CityMode1 p : mList) {
            provinces.add(p.getAreaName());
        }
        loopView1.setItems(provinces);
        // The city wheel starts with the first province's cities to match provincePosition 0.
        loopView2.setItems(cities(0));

        loopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provincePosition = index;
                // Reset so the reported city index falls within the newly shown province's list.
                cityPosition = 0;
                loopView2.setItems(cities(index));
            }
        });
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityPosition = index;
            }
        });

        v.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes indexes, not names, so the caller maps them back into its own list; the
                // third value is 0 because the third wheel is hidden.
                callBack.position(provincePosition, cityPosition, 0);
            }
        });

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        // A background drawable together with setFocusable lets the popup close on an outside
        // touch or back press on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 某省的城市名
     */
    private List<String> cities(int province) {
        List<String> names = new ArrayList<>();
        // An out-of-range province or one with null cities gives an empty list, e.g. an empty
        // mList makes cities(0) return an empty list instead of throwing.
        if (province < mList.size() && mList.get(province).getCities() != null) {
            for (CityMode1 c : mList.get(province).getCities()) {
                names.add(c.getAreaName());
            }
        }
        return names;
    }

    public interface WheelViewCallBack2 {
        void position(int provincePosition, int cityPosition, int areaPosition);
    }
}

/*
 * Shows a pop-up window with three linked wheels for choosing a province, a city and a district
 * from the given list of ShengBean. The first wheel lists each province name. Picking a province
 * reloads the city wheel with that province's cities and the district wheel with the first city's
 * districts. Picking a city reloads only the district wheel. The chosen indexes live in three
 * fields that the wheel listeners update and reset, and the confirm button passes them to
 * WheelViewCallBack2.position.
 */
package com.dorrivik.englishlearn.weight.wheelView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.bean.mine.ShengBean;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择（底部弹出，省、市、区三个联动滚轮）
 */
public class iOSWheelView3 extends PopupWindow {

    private List<ShengBean> mList;
    /**
     * These indexes start at 0, which matches what the wheels show after construction. Each
     * listener zeroes the indexes of the wheels below it, because those wheels get fresh item
     * lists.
     */
    private int shengPosition;
    private int shiPosition;
    private int quPosition;

    public iOSWheelView3(Context context, List<ShengBean> list, final WheelViewCallBack2 callBack) {
        super(context);
        mList = list;
        View v = LayoutInflater.from(context).inflate(R.layout.popup_address, null);

        LoopView loopView1 = (LoopView) v.findViewById(R.id.loopView);
        final LoopView loopView2 = (LoopView) v.findViewById(R.id.loopView2);
        final LoopView loopView3 = (LoopView) v.findViewById(R.id.loopView3);
        for (LoopView loopView : new LoopView[]{loopView1, loopView2, loopView3}) {
            loopView.setTextSize(16f);
            loopView.setNotLoop();
        }
        List<String> shengs = new ArrayList<>();
        for (ShengBean s : mList) {
            shengs.add(s.getSheng().getSheng());
        }
        loopView1.setItems(shengs);
        // Until the user moves a wheel, these show the cities of province 0 and the districts of
        // its first city. With an empty province list, or province 0 having no cities, both wheels
        // stay empty.
        loopView2.setItems(shis(0));
        loopView3.setItems(qus(0, 0));

        loopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                shengPosition = index;
                shiPosition = 0;
                quPosition = 0;
                loopView2.setItems(shis(index));
                loopView3.setItems(qus(index, 0));
            }
        });
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                shiPosition = index;
                quPosition = 0;
                loopView3.setItems(qus(shengPosition, index));
            }
        });
        loopView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                quPosition = index;
            }
        });

        v.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the indexes as they stand. If the chosen province has a null or empty
                // city list, the city and district indexes are still 0 even though no item exists
                // there. This click does not close the window itself.
                callBack.position(shengPosition, shiPosition, quPosition);
            }
        });

        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        // Older Android versions only close a focusable PopupWindow on an outside touch or Back
        // when it has a background; the empty BitmapDrawable supplies one without drawing
        // anything.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 某省的城市名
     */
    private List<String> shis(int sheng) {
        List<String> names = new ArrayList<>();
        // A province index past the end of the list, or a province whose city list is null, gives
        // an empty list instead of throwing.
        if (sheng < mList.size() && mList.get(sheng).getSheng().getShi() != null) {
            for (ShengBean.Sheng.Shi s : mList.get(sheng).getSheng().getShi()) {
                names.add(s.getShi());
            }
        }
        return names;
    }

    /**
     * 某市的区县名
     */
    private List<String> qus(int sheng, int shi) {
        // The city count is taken from shis, so the chained getShi().get(shi) below is only
        // reached when the province index is in range and its city list is non-null. An
        // out-of-range city or null districts give an empty list, and a found district list is
        // copied rather than shared with the bean.
        List<String> names = shis(sheng);
        if (shi < names.size() && mList.get(sheng).getSheng().getShi().get(shi).getQu() != null) {
            return new ArrayList<>(mList.get(sheng).getSheng().getShi().get(shi).getQu());
        }
        return new ArrayList<>();
    }

    /**
     * The three indexes refer to the constructor's province list, that province's city list and
     * that city's district list.
     */
    public interface WheelViewCallBack2 {
        void position(int shengPosition, int shiPosition, int quPosition);
    }
}

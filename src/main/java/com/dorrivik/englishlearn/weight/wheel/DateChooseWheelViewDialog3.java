/*
 * Reuses DateChooseWheelViewDialog2 for BanjiBean lists by turning each into a NianjiBean with the
 * same id and its getBanjiname value, in the same order so the parent's wheel index picks the
 * matching class.
 */
package com.dorrivik.englishlearn.weight.wheel;

import android.content.Context;

import com.dorrivik.englishlearn.bean.banji.BanjiBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单滚轮选择班级：确定时回调班级名称和id
 */
public class DateChooseWheelViewDialog3 extends DateChooseWheelViewDialog2 {

    public DateChooseWheelViewDialog3(Context context, DateChooseInterface callBack, List<BanjiBean> list) {
        super(context, callBack, names(list));
    }

    /**
     * Static because it runs inside the super() argument, before the instance exists.
     */
    private static List<NianjiBean> names(List<BanjiBean> list) {
        List<NianjiBean> items = new ArrayList<>();
        for (BanjiBean banji : list) {
            NianjiBean item = new NianjiBean();
            item.setId(banji.getId());
            item.setName(banji.getBanjiname());
            items.add(item);
        }
        return items;
    }
}

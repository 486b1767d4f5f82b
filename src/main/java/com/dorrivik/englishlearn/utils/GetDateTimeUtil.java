/*
 * Returns how many days a month has, by letting Calendar work out the month's largest day.
 */
package com.dorrivik.englishlearn.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class GetDateTimeUtil {

    /**
     * 某年某月(1-12)的天数
     */
    public static int MaxDayFromDay_OF_MONTH(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing first matters: a leftover day such as 31 would roll month 2 over into March and
        // return 31 instead of 28 or 29.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

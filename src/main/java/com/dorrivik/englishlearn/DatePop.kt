/*
 * Shows a full-width popup with three non-looping wheels for year, month and day, limited to dates
 * from today onward, and reports the selected values to a WheelViewCallBack2. The constructor
 * fills yearList, monthList and dayList from the current date. Each wheel's listener rebuilds the
 * lists below it and resets their positions before calling back. The day wheel may show only a
 * tail of dayList, so shownDay maps the wheel position back into the full list.
 */
package com.dorrivik.englishlearn

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.dorrivik.englishlearn.utils.GetDateTimeUtil
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener

import java.util.ArrayList
import java.util.Calendar

/**
 * wheelViewCallBack receives the year, month and day strings once during construction and again
 * after every wheel selection.
 */
class DatePop(context: Context, var wheelViewCallBack: WheelViewCallBack2)
    : PopupWindow(context) {
    //定义日期数据集合
    private val yearList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    private val dayList = ArrayList<String>()
    /**
     * Today's year, month (1-based, from Calendar.MONTH + 1) and day of month. They are set once
     * in init and serve as the lower bound of the selectable range.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    /**
     * Selected indices into yearList, monthList and the day wheel's shown items. position3 is
     * relative to the trimmed sublist whenever the day wheel starts at today.
     */
    internal var position:Int = 0
    internal var position2:Int = 0
    internal var position3:Int = 0

    init {
        //绑定布局
        val v = LayoutInflater.from(context).inflate(R.layout.popup_address, null)

        /**
         * 控件绑定
         */
        val loopview1 = v.findViewById<LoopView>(R.id.loopView)
        val loopview2 = v.findViewById<LoopView>(R.id.loopView2)
        val loopview3 = v.findViewById<LoopView>(R.id.loopView3)

        loopview1.setTextSize(16f)
        loopview2.setTextSize(16f)
        loopview3.setTextSize(16f)

        v.findViewById<View>(R.id.year).visibility = View.VISIBLE
        v.findViewById<View>(R.id.month).visibility = View.VISIBLE
        v.findViewById<View>(R.id.day).visibility = View.VISIBLE
        // On a new instance the lists are empty, so they are built from today's date before any
        // wheel receives items.
        if (yearList.isEmpty()){
            val c = Calendar.getInstance()
            year = c.get(Calendar.YEAR)
            month = c.get(Calendar.MONTH) + 1
            day = c.get(Calendar.DAY_OF_MONTH)
            getYear()
            getMonth(year)
            getDay(year.toString(), month.toString())
        }
        loopview1.setNotLoop()
        loopview1.setItems(yearList)
        position = 0
        loopview1.setCurrentPosition(position)
        loopview2.setNotLoop()
        loopview2.setItems(monthList)
        position2 = 0
        loopview2.setCurrentPosition(position2)
        loopview3.setNotLoop()
        // Days before today are cut off. If today is day 15, the sublist starts at index 14 and
        // the wheel shows 15 through the month's last day.
        loopview3.setItems(dayList.subList(day - 1, dayList.size))
        position3 = 0
        loopview3.setCurrentPosition(position3)
        // Reports the initial selection, which is today's date, before any user interaction.
        wheelViewCallBack.position(yearList[position],monthList[position2],shownDay())

        loopview1.setListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                position = index
                // Changing the year resets month and day to their first entries. For the current
                // year the month list begins at the current month; for the next year it begins at
                // 01.
                position2 = 0
                getMonth(yearList[position].toInt())
                Log.e("月", Gson().toJson(monthList))
                loopview2.setItems(monthList)
                loopview2.setInitPosition(position2)
                position3 = 0
                getDay(yearList[position], monthList[position2])
                Log.e("日", Gson().toJson(dayList))
                // The day wheel is trimmed to start at today only when both the chosen year and
                // the chosen month match today's.
                if (yearList[position].toInt() == year) {
                    if (monthList[position2].toInt() == month) {
                        loopview3.setItems(dayList.subList(day - 1, dayList.size))

                    }else{
                        loopview3.setItems(dayList)
                    }
                }else{
                    loopview3.setItems(dayList)
                }
                loopview3.setInitPosition(position3)
                wheelViewCallBack.position(yearList[position],monthList[position2],shownDay())
            }
        })

        loopview2.setListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                position2 = index
                position3 = 0
                // Every branch calls getDay with the same year and the same month number, because
                // the padded month string parses to the same value as month.
                if (yearList[position].toInt() == year){
                    if (monthList[position2].toInt() == month){
                        getDay(yearList[position],month.toString())
                    }else{
                        getDay(yearList[position], monthList[position2])
                    }
                }else{
                    getDay(yearList[position], monthList[position2])
                }
                Log.e("日", Gson().toJson(dayList))
                if (yearList[position].toInt() == year) {
                    if (monthList[position2].toInt() == month) {
                        loopview3.setItems(dayList.subList(day - 1, dayList.size))

                    }else{
                        loopview3.setItems(dayList)
                    }
                }else{
                    loopview3.setItems(dayList)
                }
                // The day wheel goes back to its first shown item, which matches position3 = 0
                // above.
                loopview3.setInitPosition(0)
                wheelViewCallBack.position(yearList[position],monthList[position2],shownDay())
            }
        })

       // Selecting a day changes only position3; the year and month lists stay as they are.
       loopview3.setListener(object : OnItemSelectedListener {
           override fun onItemSelected(index: Int) {
               position3 = index
               wheelViewCallBack.position(yearList[position],monthList[position2],shownDay())
           }
       })

        val tv_enter = v.findViewById<TextView>(R.id.tv_enter)
        // The confirm button only closes the popup, because the caller already holds the latest
        // values from the callback.
        tv_enter.setOnClickListener { dismiss() }

        //设置PopupWindow View
        contentView = v

        //窗口大小 取决于内容高度
        width = ViewGroup.LayoutParams.MATCH_PARENT//设置宽度为全屏
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setAnimationStyle(android.R.style.Animation_InputMethod)
        isFocusable = true
        //背景设置
        setBackgroundDrawable(BitmapDrawable())
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    //日滚轮在本年本月只显示今天及以后，position3 是显示列表里的位置
    private fun shownDay() = dayList[position3 + if (yearList[position].toInt() == year && monthList[position2].toInt() == month) day - 1 else 0]

    /**
     * 日期选择回调接口
     */
    interface WheelViewCallBack2{
        /**
         * The arguments are the year, month and day strings exactly as they are held in the lists,
         * with month and day zero-padded.
         */
        fun position(position1:String,position2:String,position3:String)
    }

    /**
     * 获取年
     */
    private fun getYear() {
        yearList.clear()
        // Only two years are offered: the current one and the next.
        for (y in year..year+1){
            yearList.add(y.toString())
        }
    }
    /**
     * 获取月
     */
    private fun getMonth(years:Int) {
        monthList.clear()
        // For the current year, months before today's are left out. If month is 9, the list runs
        // from 09 to 12.
        if (years == year){
            for (m in month..12) {
                if (m < 10) {
                    monthList.add("0$m")
                } else {
                    monthList.add(m.toString())
                }
            }
        }else{
            for (m in 1..12) {
                if (m < 10) {
                    monthList.add("0$m")
                } else {
                    monthList.add(m.toString())
                }
            }
        }

    }

    /**
     * 获取天
     */
    private fun getDay(year:String, month:String) {
        // maxDay comes from GetDateTimeUtil for the given year and month. The list always starts
        // at 01, and callers trim it to today with subList.
        val maxDay = GetDateTimeUtil.MaxDayFromDay_OF_MONTH(year.toInt(), month.toInt())
        dayList.clear()
        for (d in 1..maxDay) {
            if (d < 10) {
                dayList.add("0$d")
            } else {
                dayList.add(d.toString())
            }
        }
    }

}

package com.sunmi.widget.calendarview;

/**
 * Labels of the calendar pickers.
 */
public class Util {

    /**
     * Monday first: the picker's index + 1 is the day of the week reported to the listener.
     */
    public static String[] weekNumbers = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
}

/*
 * Converts between date strings and epoch time, and compares date strings. Most methods use the
 * fixed yyyy-MM-dd HH:mm:ss pattern. convertMillisecond maps any parse failure to 0, and
 * dateTimeToTimeStamp and dateIsBefore inherit that. compareTime instead lets the ParseException
 * reach the caller.
 */
package com.belmevex.weita.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间格式默认 yyyy-MM-dd HH:mm:ss
 */
public class AppDateMgr {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    private static long parse(String date, String pattern) throws ParseException {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String todayYyyyMmDdHhMmSs() {
        return formatDateTime(getCurrentDayTimeMillis());
    }

    public static long getCurrentDayTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒 → yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 按格式转成毫秒，解析失败返回 0
     */
    public static long convertMillisecond(String date, String pattern) {
        try {
            return parse(date, pattern);
        } catch (Exception e) {
            // Any failure, including a null or badly formatted string, returns 0. Callers cannot
            // tell this apart from the epoch instant itself.
            return 0;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss → 秒
     */
    public static long dateTimeToTimeStamp(String date) {
        // Integer division drops the milliseconds. A failed parse gives 0 / 1000 = 0.
        return convertMillisecond(date, YYYY_MM_DD_HH_MM_SS) / 1000;
    }

    /**
     * date 是否在 now 之后，即 now 在 date 之前（如开始时间在当前时间之后说明未开始）
     */
    public static boolean dateIsBefore(String date, String now) {
        // Returns true only when now is strictly earlier than date. If either string fails to
        // parse, it counts as 0: a bad date gives false, and a bad now with a valid date gives
        // true.
        return convertMillisecond(now, YYYY_MM_DD_HH_MM_SS) < convertMillisecond(date, YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 比较两个时间：1 表示 date1 在 date2 之后，-1 之前，0 相同
     */
    public static int compareTime(String pattern, String date1, String date2) throws ParseException {
        long t1 = parse(date1, pattern);
        long t2 = parse(date2, pattern);
        return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
    }
}

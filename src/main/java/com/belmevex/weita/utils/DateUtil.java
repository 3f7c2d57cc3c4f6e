package com.belmevex.weita.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 把毫秒时长按 pattern 格式化成字符串（按 GMT，不受手机时区影响）
     */
    public static String getDateToString(long milSecond, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(milSecond));
    }
}

package com.belmevex.weita.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 把毫秒时间按 pattern 格式化成字符串
     */
    public static String getDateToString(long milSecond, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(milSecond));
    }
}

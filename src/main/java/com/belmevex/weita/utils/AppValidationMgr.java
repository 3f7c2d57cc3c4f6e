/*
 * Checks that a string is exactly 11 digits starting with 1 and a second digit from 3 to 9. Null
 * or empty gives false.
 */
package com.belmevex.weita.utils;

import android.text.TextUtils;

/**
 * 格式校验
 */
public class AppValidationMgr {

    /**
     * 中国大陆手机号：1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}

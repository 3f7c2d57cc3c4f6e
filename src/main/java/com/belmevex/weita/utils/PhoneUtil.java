/*
 * Static helpers that read device and app identity from TelephonyManager, Build.VERSION and
 * PackageManager, all through the context held in Global.mContext, which must be set before any
 * call. The telephony reads also depend on the app holding Android's phone-state permission at
 * runtime. Only getIMEI substitutes a value, "a", for an empty result.
 */
package com.belmevex.weita.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belmevex.common.base.Global;

public class PhoneUtil {
    /**
     * 获取手机IMEI
     */
    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) Global.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        //唯一设备标识
        String imei = telephonyManager.getDeviceId();
        // A null or empty device id becomes "a", so this method never returns null.
        if (TextUtils.isEmpty(imei))
            imei = "a";
        return imei;
    }


    /**
     * 获取手机本机号码
     */
    public static String getPhoneNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) Global.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Can be null or empty when the SIM stores no number; no fallback is applied here.
        String phoneNumber = telephonyManager.getLine1Number();
        return phoneNumber;
    }

    /**
     * 获取手机ICCID
     */
    public static String getSimSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) Global.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = telephonyManager.getSimSerialNumber();
        return simSerialNumber;
    }

    /**
     * 获取手机SYSTEM
     */
    public static String getDeviceSoftwareVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取手机IMSI
     */
    public static String getSubscriberId() {
        TelephonyManager telephonyManager = (TelephonyManager) Global.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        return subscriberId;
    }

    /**
     * 获取手机IMSI
     */
    public static String getPhoneOS() {
        TelephonyManager telephonyManager = (TelephonyManager) Global.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the subscriber id, the same value as getSubscriberId.
        String subscriberId = telephonyManager.getSubscriberId();
        return subscriberId;
    }


    /**
     * 获取系统版本号
     */
    public static String getAPPVersion() {
        // Returns the Android release string, the same value as getDeviceSoftwareVersion.
        return Build.VERSION.RELEASE;
    }
    /**
     * 获取当前版本号名
     */
    public static String getVersionName() {
        // Dereferences getPackageInfo's result, which is null if the lookup threw; getVersionCode
        // does the same.
        return getPackageInfo().versionName;
    }

    /**
     * 获取当前版本号
     */
    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }


    /**
     * 获取PackageInfo
     *
     * @return  PackageInfo
     */
    private static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = Global.mContext.getPackageManager();
            // GET_CONFIGURATIONS only adds configuration data; versionName and versionCode are
            // filled in either way.
            pi = pm.getPackageInfo(Global.mContext.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }


}

/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. Sizes are summed recursively over files and then formatted by
 * getFormatSize. Clearing deletes everything inside each cache directory but keeps the directories
 * themselves.
 */
package com.belmevex.weita.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除：应用的内部缓存和外部缓存目录
 */
public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is only counted when storage is mounted. A null external directory
        // adds 0 through getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        // A null dir or a plain file yields null from listFiles, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Children are emptied first because File.delete fails on a directory that still has
            // contents.
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) return 0;
        File[] files = file.listFiles();
        // A plain file passed in directly contributes its own length. An unreadable directory
        // contributes 0.
        if (files == null) return file.isFile() ? file.length() : 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化大小：不到1K为"0K"
     */
    public static String getFormatSize(double size) {
        // Sizes under 1024 bytes print as "0K". Otherwise the largest unit with a value of at
        // least 1 is used, rounded half-up to two places: 1536 bytes is 1.5 KB, giving "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}

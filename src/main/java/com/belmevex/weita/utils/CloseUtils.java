/*
 * Closes any number of Closeables in one call, skipping nulls.
 */
package com.belmevex.weita.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭IO
 */
public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                // The failure is only logged and the loop continues, so one failing stream does
                // not leave the rest open.
                LogUtils.e(e);
            }
        }
    }
}

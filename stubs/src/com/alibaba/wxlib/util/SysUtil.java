// Stand-in of the Ali IM SDK (com.alibaba.wxlib): which process of the app this is. The stand-in IM runs
// no service process, so every process whose name is the package name is the main one.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    private static String processName() {
        String name = Application.getProcessName();
        return name == null || name.isEmpty() ? application.getPackageName() : name;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return processName().toLowerCase().contains(":tcms");
    }

    public static boolean isMainProcess() {
        return processName().equals(application.getPackageName());
    }
}

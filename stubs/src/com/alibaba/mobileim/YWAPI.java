// Stand-in of the Ali IM SDK (com.alibaba.mobileim): entry point; hands out one local IM kit per user.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static Application application;

    public static void init(Application app, String appKey) {
        application = app;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit(application, userId);
            KITS.put(userId, kit);
        }
        return kit;
    }
}

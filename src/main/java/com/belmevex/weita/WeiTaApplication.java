/*
 * Runs one-time setup when the process starts, in this order: it initialises Hawk storage, then
 * the app's Utils, stores this Application in Global.mContext, and starts the IM SDK through its
 * helper singleton.
 */
package com.belmevex.weita;

import android.app.Application;

import com.belmevex.common.base.Global;
import com.belmevex.weita.module.im.AliYWIMHelper;
import com.belmevex.weita.utils.Utils;
import com.orhanobut.hawk.Hawk;

/**
 * 应用启动：Hawk、全局 Context、IM
 */
public class WeiTaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        Utils.init(this);
        Global.mContext = this;
        AliYWIMHelper.getInstance().initYWSDK(this);
    }
}

package com.belmevex.common.base;

import android.content.Context;

/**
 * 全局的 Application Context，由 Application 启动时设置
 */
public class Global {

    public static Context mContext;
}

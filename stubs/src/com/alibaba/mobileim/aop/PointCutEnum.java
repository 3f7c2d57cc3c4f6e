// Stand-in of the Ali IM SDK (com.alibaba.mobileim): places where the app may customise the IM UI.
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CONVERSATION_FRAGMENT_UI_POINTCUT, YWSDK_GLOBAL_CONFIG_POINTCUT
}

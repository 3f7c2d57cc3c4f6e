/*
 * Binds the IM kit's conversation-list UI pointcut and its SDK global-config pointcut to their
 * custom classes through AdviceBinder, so initCustom has to run for those customisations to apply.
 */
package com.belmevex.weita.module.im.sample;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomSampleHelper {
	private static String TAG = CustomSampleHelper.class.getSimpleName();

	/**
	 * 绑定IMKit的自定义UI实现。
	 */
	public static void initCustom() {
		//会话列表的自定义UI，具体的aop实现类在ConversationListUICustomSample中
		AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustomSample.class);
		//SDK全局配置
		AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfigSample.class);
	}
}

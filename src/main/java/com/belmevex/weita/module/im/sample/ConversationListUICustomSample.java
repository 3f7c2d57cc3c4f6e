package com.belmevex.weita.module.im.sample;

/**
 * 会话列表的自定义UI：沿用IM的默认界面
 */
public class ConversationListUICustomSample {
}

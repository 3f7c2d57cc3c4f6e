package com.belmevex.weita.module.im.sample;

/**
 * IM SDK 全局配置：沿用默认配置
 */
public class YWSDKGlobalConfigSample {
}

// Stand-in of ShareSDK (cn.sharesdk): the WeChat friends platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}

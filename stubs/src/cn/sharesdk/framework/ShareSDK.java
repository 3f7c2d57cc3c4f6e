// Stand-in of ShareSDK (cn.sharesdk): looks up share platforms by name (no network, no accounts).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

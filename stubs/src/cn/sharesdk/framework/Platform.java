// Stand-in of ShareSDK (cn.sharesdk): a share target, known by name.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Stand-in of Matisse (com.zhihu.matisse): where photos taken in the picker would go (public folder, file
// provider authority); the stand-in picker takes no photos.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}

// Stand-in of Matisse (com.zhihu.matisse): the image kinds the picker lists, by file extension.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    boolean matches(String fileName) {
        String lower = fileName.toLowerCase();
        for (String e : extensions) {
            if (lower.endsWith("." + e)) return true;
        }
        return false;
    }
}

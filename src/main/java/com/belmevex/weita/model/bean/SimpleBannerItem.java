/*
 * Two public string fields, an image URL and a title, with no accessors.
 */
package com.belmevex.weita.model.bean;

public class SimpleBannerItem {
    public String imgUrl;
    public String title;
}

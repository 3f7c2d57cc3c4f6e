/*
 * Loads a URL into an ImageView with Glide, showing the placeholder while it loads and the error
 * image if the load fails.
 */
package com.belmevex.weita.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholder, int error) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }
}

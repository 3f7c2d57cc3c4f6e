/*
 * Lets the Matisse image picker load its grid thumbnails through Glide.
 */
package com.belmevex.weita.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 用 Glide 加载缩略图
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // override with the same width and height, plus centerCrop, gives a square thumbnail
        // resize pixels on a side. asBitmap loads a still bitmap.
        GlideApp.with(context).asBitmap().load(uri).override(resize, resize).centerCrop().into(imageView);
    }
}

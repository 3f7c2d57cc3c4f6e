/*
 * Supplies banner images to the banner library, stretched to fill each view. String paths go
 * through GlideUtils with both a loading and an error image. Any other path object is handed
 * straight to Glide with only the loading placeholder.
 */
package com.belmevex.weita.module.fragment.home;

import android.content.Context;
import android.widget.ImageView;

import com.belmevex.weita.R;
import com.belmevex.weita.utils.GlideApp;
import com.belmevex.weita.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    private int lodingImage;
    private int errorImageRes;

    public GlideImageLoader() {
        // With no arguments, one default drawable serves as both placeholder and error image.
        this(R.drawable.bg_default_bitmap3, R.drawable.bg_default_bitmap3);
    }

    public GlideImageLoader(int lodingImage) {
        this(lodingImage, lodingImage);
    }

    public GlideImageLoader(int lodingImage, int errorImageRes) {
        this.lodingImage = lodingImage;
        this.errorImageRes = errorImageRes;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // A null or non-String path falls to the else branch, where no error image is set.
        if (path != null && path instanceof String) {
            GlideUtils.loadImageViewLoding(context, (String) path, imageView, lodingImage, errorImageRes);
        } else {
            GlideApp.with(context)
                    .load(path)
                    .placeholder(lodingImage)
                    .into(imageView);
        }
    }
}

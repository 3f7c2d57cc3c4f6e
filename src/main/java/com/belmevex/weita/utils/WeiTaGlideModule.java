/*
 * Registers app-wide Glide options through Glide's annotation processing: the in-memory resource
 * cache is capped at 50 MB, and modules declared in the manifest are not scanned.
 */
package com.belmevex.weita.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class WeiTaGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //将缓存的大小设置为50m
        int memoryCacheSizeBytes = 1024 * 1024 * 50;
        // The LRU cache evicts the least recently used resources once 52,428,800 bytes (1024 *
        // 1024 * 50) are held.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));


    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

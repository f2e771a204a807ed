/*
 * Configures Glide through the GlideModule hooks: applyOptions swaps in a 10 MB LRU memory cache
 * and registerComponents adds nothing.
 */
package com.bralanor.sh.configure;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * 概要:配置缓存图片
 */

public class CustomCachingGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 is 10,485,760 bytes; once cached resources exceed this size, the least
        // recently used ones are evicted first.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
    }
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // nothing to do here
    }
}

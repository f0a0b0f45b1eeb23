/*
 * Binds an image URL to an ImageView with Glide, falling back to a given drawable.
 */
package com.brinotia.v30.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 数据绑定中自定义的View属性
 */
public class CustomViewBindingAdapter {

    /**
     * 加载图片：url为空时显示默认图，否则用Glide加载，加载中和失败时也显示默认图
     */
    public static void loadImage(ImageView imageView, String url, Drawable defaultDrawable) {
        // Null and empty URLs both skip Glide, so no request starts and the default appears at
        // once.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(defaultDrawable);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable))
                .into(imageView);
    }
}

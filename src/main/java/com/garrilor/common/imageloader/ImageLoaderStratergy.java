package com.garrilor.common.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Process-wide image loader, backed by Glide. The placeholder shows while the image loads and
 * stays when the url is empty or the load fails.
 */
public class ImageLoaderStratergy {

    private ImageLoaderStratergy() {
    }

    private static ImageLoaderStratergy stratergy;

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * from both creating one.
     */
    public static ImageLoaderStratergy getLoader() {
        if (stratergy == null) {
            synchronized (ImageLoaderStratergy.class) {
                if (stratergy == null) {
                    stratergy = new ImageLoaderStratergy();
                }
            }
        }
        return stratergy;
    }

    public void display(Context context, String url, int placeholder, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}

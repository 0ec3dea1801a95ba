/*
 * Loads an image into an ImageView with Glide, from either a web URL or a local file path. Every
 * load bypasses both the memory and disk caches, so each call fetches and decodes the image again.
 * A spinning progress drawable is shown while loading and an error drawable if loading fails. Any
 * null argument makes the call return without doing anything.
 */
package com.daldelia.mfcformbuilder.Utility;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daldelia.mfcformbuilder.R;

import java.io.File;

public final class ImageLoader {

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        return new ImageLoader();
    }

    public void loadImage(String imageUrl, ImageView imageView, Context context) {
        showImage(imageUrl, imageView, context);
    }

    /**
     * Builds fresh options per load: an animated circular spinner as placeholder, which is started
     * here so it spins while the request runs, plus an error drawable, memory cache skipping and
     * fit-center scaling.
     */
    private RequestOptions setRequestOptions(Context context) {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(8f);
        progressDrawable.setCenterRadius(50f);
        progressDrawable.start();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(progressDrawable);
        requestOptions.error(R.drawable.ic_error_outline_red);
        requestOptions.skipMemoryCache(true);
        requestOptions.fitCenter();
        return requestOptions;
    }

    /**
     * The 60000 ms timeout means a slow source can keep the placeholder visible for up to a minute
     * before the error drawable replaces it.
     */
    private void showImage(String imageUrl, ImageView imageView, Context context) {
        if (imageUrl == null)
            return;

        if (imageView == null)
            return;

        if (context == null)
            return;

        // Non-URL paths are treated as local files
        Glide.with(context)
                .load(URLUtil.isValidUrl(imageUrl) ? imageUrl :
                        Uri.fromFile(new File(imageUrl)))
                .skipMemoryCache(true)
                .centerCrop()
                .apply(setRequestOptions(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(60000)
                .into(imageView);
    }
}

package com.zenrevia.aws.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrevia.s3imageuploadercomponent.R;

import java.io.File;

/**
 * Image loader utility
 */

public final class ImageLoader {
    /**
     * Stateless; getInstance() builds a new object on each call.
     */
    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return new ImageLoader();
    }

    /**
     * This method is used to fetch image from server or FilePath and sets into ImageView
     * When neither is given, the error image (Red color error icon) is placed into image view
     *
     * @param filePath  File path may be local file path or server url
     * @param url       Server url used when the file path is empty
     * @param imageView Image view in which sets image
     * @param activity  Context
     */
    public void loadImage(String filePath, String url, ImageView imageView, Context activity) {
        showImage(filePath, url, imageView, activity);
    }

    private void showImage(String filePath, String url, ImageView imageView, Context activity) {
        if (imageView == null)
            return;

        if (activity == null)
            return;

        Context context = activity.getApplicationContext();
        RequestBuilder<Drawable> requestBuilder = null;
        RequestManager manager = Glide.with(context.getApplicationContext());
        // A non-empty filePath is used first, as a URL if it parses as one, otherwise as a local
        // file; url is used only when filePath is empty.
        if (filePath != null && !filePath.isEmpty()) {
            if (URLUtil.isValidUrl(filePath)) {
                requestBuilder = manager.load(filePath);
            } else {
                File file = new File(filePath);
                // Create Uri from file
                Uri uri = Uri.fromFile(file);
                requestBuilder = manager.load(uri);
            }
        } else if (url != null && !url.isEmpty()) {
            requestBuilder = manager.load(url);
        } else {
            requestBuilder = manager.load(R.drawable.ic_error_outline_red);
        }
        // Memory and disk caching are both off, so an image rewritten at the same path always
        // reloads; requests time out after 60 seconds.
        requestBuilder.skipMemoryCache(true)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(60000)
                .into(imageView);

    }
}

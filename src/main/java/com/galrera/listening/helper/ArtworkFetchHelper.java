/*
 * Loads artwork from a URI into an ImageView with Glide, showing the given drawable resource as a
 * placeholder while the request runs.
 */
package com.galrera.listening.helper;

import artwork.ArtworkLoadListener;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ArtworkFetchHelper {
    /**
     * The same resource id also goes to the load listener, together with the target view.
     */
    public static void setArtwork(Context context, Uri uri, RequestOptions requestOptions, ImageView imageView, int resId) {
        Glide.with(context)
                .load(uri)
                .apply(requestOptions.placeholder(resId))
                .listener(new ArtworkLoadListener(imageView, resId))
                .into(imageView);
    }
}

package com.galrera.listening;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options type, which GlideRequests wraps default options in.
 */
public final class GlideOptions extends RequestOptions {
}

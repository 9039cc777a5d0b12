package jp.eldenix.kotlin.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type that GlideRequests applies.
 */
public final class GlideOptions extends RequestOptions {
}

// Stand-in for the image loader's request options (Glide's RequestOptions).
package com.bumptech.glide.request;

/**
 * Lacks the static factory methods, such as centerCropTransform(), that Glide's RequestOptions
 * offers.
 */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}

/*
 * Glide RequestOptions subclass with two static nullable fields of its own type, starting out
 * null.
 */
package glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;

public final class RequestOptions extends BaseRequestOptions<RequestOptions> {

  @Nullable public static RequestOptions L;

  @Nullable public static RequestOptions M;
}

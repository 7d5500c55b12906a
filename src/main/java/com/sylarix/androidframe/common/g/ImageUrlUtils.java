/*
 * Builds image URLs that ask the image host to deliver a resized image, choosing between an
 * @-style suffix and an imageView2 query by matching substrings of the URL. getThumbnailUrl always
 * adjusts for density and snaps the width to a fixed size bucket. getImageUrl uses the exact width
 * and height and adjusts for density only when asked. The remaining public methods forward to
 * these two, and a null URL yields an empty string.
 */
package com.sylarix.androidframe.common.g;

import android.content.Context;

import com.sylarix.androidframe.common.display.DisplayUtils;

public class ImageUrlUtils {
  public static String getThumbnailUrl(Context context, String mUrl, int maxWidth) {
    return buildThumbnailUrl(context, mUrl, maxWidth, true);
  }

  private static String buildThumbnailUrl(Context context, String mUrl, int maxWidth, boolean isFitDpi) {
    int thumbSize;

    if (mUrl == null) return "";
    // The width is multiplied by the pixel count of one dp and then halved, so with a count of 3,
    // a maxWidth of 300 becomes 450.
    if (isFitDpi) maxWidth = maxWidth * DisplayUtils.dp2px(context, 1f) / 2;
    // Buckets are checked from the top down, so 450 falls into the 400 bucket. Anything below 200,
    // including negative values, gets 100.
    if (maxWidth >= 2000) thumbSize = 1600;
    else if (maxWidth < 2000 && maxWidth >= 960) thumbSize = 1400;
    else if (maxWidth < 960 && maxWidth >= 720) thumbSize = 720;
    else if (maxWidth < 720 && maxWidth >= 600) thumbSize = 600;
    else if (maxWidth < 600 && maxWidth >= 400) thumbSize = 400;
    else if (maxWidth < 400 && maxWidth >= 200) thumbSize = 200;
    else thumbSize = 100;
    // Hosts are matched by substring anywhere in the URL. The first host form gets an @-style
    // square size suffix, and if the URL contains .png, an extra .png is appended at the end.
    if (mUrl.contains(".alimmdn.com")) {
      mUrl += ("@" + thumbSize + "w_" + thumbSize + "h");
      if (mUrl.contains(".png")) mUrl += ".png";
    } else if (mUrl.contains(".alicdn.com")) mUrl = mUrl;
    else if (mUrl.contains(".imagehost-one.example") || mUrl.contains(".clouddn.com") ||
            mUrl.contains(".imagehost-two.example"))
      mUrl += ("?imageView2/2/w/" + thumbSize + "/h/" + thumbSize);
    else mUrl += ("?imageView2/2/w/" + thumbSize + "/h/" + thumbSize);
    return mUrl;
  }

  public static String getImageUrl(Context context, String mUrl, int width, int height, boolean isFitDpi) {
    if (mUrl == null) return "";
    if (isFitDpi) {
      int dpi = DisplayUtils.dp2px(context, 1f);
      width = width * dpi / 2;
      height = height * dpi / 2;
    }
    if (mUrl.contains(".alimmdn.com")) {
      // Only this host's branch caps each side at 4096, while the other branches pass the values
      // through unchanged.
      if (width > 4096) width = 4096;
      if (height > 4096) height = 4096;
      mUrl += ("@" + width + "w_" + height + "h");
      if (mUrl.contains(".png")) mUrl += ".png";
    } else if (mUrl.contains(".alicdn.com")) mUrl = mUrl;
    else if (mUrl.contains(".imagehost-one.example") || mUrl.contains(".clouddn.com") ||
            mUrl.contains(".imagehost-two.example"))
      mUrl += ("?imageView2/2/w/" + width + "/h/" + height);
    else mUrl += ("?imageView2/2/w/" + width + "/h/" + height);
    return mUrl;
  }

  /** 同 getThumbnailUrl */
  public static String getSizedUrl(Context context, String mUrl, int maxWidth) {
    return getThumbnailUrl(context, mUrl, maxWidth);
  }

  /** 同 getImageUrl */
  public static String getClipUrl(Context context, String mUrl, int width, int height, boolean isFitDpi) {
    return getImageUrl(context, mUrl, width, height, isFitDpi);
  }

  /** 同 getImageUrl */
  public static String getResizedUrl(Context context, String mUrl, int width, int height, boolean isFitDpi) {
    return getImageUrl(context, mUrl, width, height, isFitDpi);
  }
}

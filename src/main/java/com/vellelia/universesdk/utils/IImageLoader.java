/*
 * Image-loading contract: URL loads shown circular or fit-centred, with an optional placeholder
 * resource, plus an avatar load keyed by file name.
 */
package com.vellelia.universesdk.utils;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void loadCircleImageCenterCrop(Context context, String url, ImageView imageView, int errorImageResId);

    void loadCircleImageFitCenter(Context context, String url, ImageView imageView, int emptyAvatarResId);

    void loadCircleImageFitCenter(Context context, String url, ImageView imageView);

    void loadFitCenter(Context context, String url, ImageView imageView);

    /**
     * fileName names the stored avatar, not a URL.
     */
    void loadAvatarImage(Context context, String fileName, ImageView imageView, int errorImageResId);
}

/*
 * Implements IImageLoader on Glide, loading URLs or local files into image views. Most methods
 * decode a bitmap and wrap it in a circular RoundedBitmapDrawable before setting it, while
 * loadFitCenter sets the image directly with a cross-fade. Avatars go through AvatarCacheManager:
 * a file it reports as cached is shown at once; otherwise the file is downloaded first and shown
 * from the listener. Every request disables disk caching. An IllegalArgumentException from
 * starting a load is printed and swallowed, which leaves the view as it was.
 */
package com.vellelia.universesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

public class GlideImageLoader implements IImageLoader {

    @Override
    public void loadAvatarImage(final Context context, String fileName, final ImageView imageView, final int errorImageResId) {
        // Null means the timestamp check or the file check failed, so a fresh download is started.
        File cacheImageFile = AvatarCacheManager.getCacheImage(context, fileName);

        if (cacheImageFile != null) {
            loadAvatarImageFromFile(context, cacheImageFile, imageView);
        }
        else {
            // Firebase success and failure listeners added without an executor run on the main
            // thread, so touching imageView inside them is allowed.
            AvatarCacheManager.cacheImageFromFirebase(context, fileName, new AvatarCacheManager.IAvatarCacheResultListener() {
                @Override
                public void completed(File file) {
                    loadAvatarImageFromFile(context, file, imageView);
                }

                @Override
                public void failure() {
                    // The error image is set only here; while the download runs, the view keeps
                    // whatever it showed before.
                    imageView.setImageResource(errorImageResId);
                }
            });
        }
    }

    @Override
    public void loadCircleImageCenterCrop(final Context context, String url, final ImageView imageView, final int errorImageResId) {
        try {
            // errorImageResId is shown as the placeholder while loading, and centerCrop fills the
            // view before the bitmap is made circular.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(errorImageResId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource replaces the plain bitmap with a circular
                            // drawable built from it and scaled for this context's resources.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (IllegalArgumentException e) {
            // Glide.with can throw this, for example for an activity that is already destroyed;
            // the load is then simply skipped.
            System.out.println(e.getMessage());
        }
    }


    @Override
    public void loadCircleImageFitCenter(final Context context, String url, final ImageView imageView, final int emptyAvatarResId) {
        try {
            // Same as the centre-crop variant, except that fitCenter keeps the whole image visible
            // inside the view before it is made circular.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(emptyAvatarResId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void loadCircleImageFitCenter(final Context context, String url, final ImageView imageView) {
        try {
            // No placeholder is set here, so the view keeps its previous content until the bitmap
            // arrives.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void loadFitCenter(final Context context, String url, ImageView imageView) {
        try {
            // Skips asBitmap and the circular target: the image is set as loaded and faded in.
            Glide.with(context)
                    .load(url)
                    .crossFade()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    private void loadAvatarImageFromFile(final Context context, File file, final ImageView imageView) {
        try {
            // Decodes the file at 640 by 640 with centre crop. It skips both the memory cache and
            // the disk cache, so a file rewritten under the same name is decoded again instead of
            // being served from an earlier load.
            Glide.with(context)
                    .load(file)
                    .asBitmap()
                    .override(640, 640)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

}

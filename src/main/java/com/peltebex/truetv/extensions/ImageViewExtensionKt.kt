/*
 * Extension functions that load images with Glide into nullable ImageViews, or into
 * caller-supplied targets, using the context from CoreApplication.getCoreContext(). Each view
 * loader first calls checkImage. When the view is null it does nothing, and when the URL is null
 * or empty it shows the error resource or clears the image. A Glide request starts only when
 * checkImage returns true, so the later `this!!` cannot fail. Each loader returns that same flag,
 * so callers can tell whether a load was started.
 */
@file:JvmName("ImageViewExtensionKt")

package com.peltebex.truetv.extensions

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.GlideBlurImage

fun ImageView?.load(
    url : String?,
    resourceError : Int? = null,
) : Boolean {

    // A false result means the placeholder or cleared state has already been applied.
    val check = checkImage(this, url, resourceError)

    if (check) {
        if (resourceError != null) {
            // With an error resource, Glide shows it if the request fails; otherwise the view
            // keeps whatever Glide leaves on failure.
            Glide.with(CoreApplication.getCoreContext()).load(url)
                .error(resourceError)
                .into(this!!) ?: Glide.with(CoreApplication.getCoreContext()).load(url)
                .into(this)
        } else {
            Glide.with(CoreApplication.getCoreContext()).load(url).into(this!!)
        }
    }

    return check
}

fun ImageView?.loadBlurCenterCrop(
    url : String?,
    resourceError : Int? = null,
) : Boolean {
    val check = checkImage(this, url, resourceError)

    if (check) {
        // The image is center-cropped before the blur transform is applied.
        Glide.with(CoreApplication.getCoreContext()).load(url)
            .centerCrop()
            .transform(GlideBlurImage(CoreApplication.getCoreContext()))
            .into(this!!)
    }

    return check
}

fun ImageView?.loadImageIconCircle(
    url : String?,
    resourceError : Int? = null,
) : Boolean {
    val check = checkImage(this, url, resourceError)

    if (check) {
        // The image is decoded as a Bitmap so it can be wrapped in a circular drawable, and it is
        // center-cropped first.
        Glide.with(CoreApplication.getCoreContext()).load(url)
            .asBitmap()
            .centerCrop()
            .into(object : BitmapImageViewTarget(this!!) {
                // Replaces the target's default bitmap setter so the view receives a circular
                // drawable instead of the raw bitmap.
                override fun setResource(resource : Bitmap) {
                    val coreApplication = CoreApplication.getCoreContext()
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(coreApplication.resources, resource)
                    circularBitmapDrawable.isCircular = true
                    view.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    return check
}

fun ImageView?.loadImageCircle(
    url : String?,
    resourceError : Int? = null,
) : Boolean {
    val check = checkImage(this, url, resourceError)

    if (check) {
        // Same as loadImageIconCircle but without centerCrop, so a non-square source keeps its
        // full extent inside the circle.
        Glide.with(CoreApplication.getCoreContext()).load(url)
            .asBitmap()
            .into(object : BitmapImageViewTarget(this!!) {
                override fun setResource(resource : Bitmap) {
                    val coreApplication = CoreApplication.getCoreContext()
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(coreApplication.resources, resource)
                    circularBitmapDrawable.isCircular = true
                    view.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    return check
}

/**
 * The Bitmap goes to the listener, not into the view. The view is still required to be non-null
 * and, together with resourceError, is used only for the empty-URL fallback.
 */
fun ImageView?.loadBitmap(
    url : String?,
    resourceError : Int? = null,
    listener : SimpleTarget<Bitmap>,
) : Boolean {
    val check = checkImage(this, url, resourceError)

    if (check)
        Glide.with(CoreApplication.getCoreContext())
            .load(url)
            .asBitmap()
            .into(listener)

    return check
}

/**
 * Has no view and no fallback: a null or empty string starts nothing and the listener is never
 * called.
 */
fun String?.loadDrawable(listener : SimpleTarget<GlideDrawable>) {
    if (!this.isNullOrEmpty())
        Glide.with(CoreApplication.getCoreContext())
            .load(this)
            .into(listener)
}

/**
 * Returns true only for a non-null view paired with a non-empty URL.
 */
private fun checkImage(imageView : ImageView?, url : String?, resourceError : Int?): Boolean {
    return if (imageView != null) {
        if (url.isNullOrEmpty()) {
            if (resourceError != null) {
                imageView.setImageResource(resourceError)
            } else {
                imageView.setImageDrawable(null)
            }
            false
        } else true
    } else false
}

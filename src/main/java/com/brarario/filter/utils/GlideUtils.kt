/*
 * Loads images into ImageViews with Glide, from a URL or a drawable resource, with or without
 * rounded corners. Each call starts a request tied to the given Context, and Glide replaces
 * whatever the view showed.
 */
package com.brarario.filter.utils

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey

fun loadImageFromUrl(context: Context, url: String, viewTarget: ImageView) {
    Glide.with(context)
        .load(url)
        .into(viewTarget)
}

fun loadImageFromResource(context: Context, @DrawableRes rs: Int, viewTarget: ImageView) {
    Glide.with(context)
        .load(rs)
        .into(viewTarget)
}

fun loadImageAnswerFromUrl(context: Context, url: String, viewTarget: ImageView) {
    // RoundedCorners takes its radius in pixels, so 8 here and 16 in loadImageWithCornerFromUrl
    // look smaller on denser screens.
    Glide.with(context)
        .load(url)
        .transform(RoundedCorners(8))
        .into(viewTarget)
}


fun loadAnyGlideNoCache(context: Context?, url: String?, imageView: ImageView) {
    // A null context or URL returns before any request, so the view keeps its current image.
    if (context == null || url == null) {
        return
    }
    // The current-time signature gives each call a new cache key, and disk caching is off. Every
    // load therefore fetches again, even though the memory cache stays on.
    Glide.with(context)
        .load(url)
        .signature(ObjectKey(System.currentTimeMillis()))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
        .into(imageView)
}

fun loadImageWithCornerFromUrl(context: Context?, url: String?, viewTarget: ImageView) {
    if (context == null || url == null) {
        return
    }
    Glide.with(context)
        .load(url)
        .transform(RoundedCorners(16))
        .into(viewTarget)
}

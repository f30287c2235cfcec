/*
 * Wraps Glide requests that put images into ImageViews or hand a Bitmap to a callback, differing
 * in caching, error drawable and bitmap decoding. The uncached loader and the thumbnail-fallback
 * loader attach a fresh time-based signature on every call, so entries cached by earlier calls do
 * not match; the fallback loader, on failure, routes the thumbnail through loadAnyGlide, which
 * delegates to loadAnyGlideNoCache.
 */
package com.brarario.filter.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.brarario.filter.R

fun loadUriGlide(context: Context, uri: Uri, imageView: ImageView) {
    Glide.with(context)
        .load(uri)
        .into(imageView)
}

fun loadAnyGlide(context: Context, uri: Any, imageView: ImageView) {
    loadAnyGlideNoCache(context, uri, imageView)
}

/**
 * asBitmap decodes a single still image, so an animated GIF shows its first frame; a failed load
 * shows the launcher icon.
 */
fun loadThumbnailGlide(context: Context, uri: Any, imageView: ImageView) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .error(R.mipmap.ic_launcher)
        .into(imageView)
}

fun loadAnyGlideNoCache(context: Context, uri: Any, imageView: ImageView) {
    Glide.with(context)
        .load(uri)
        .signature(ObjectKey(System.currentTimeMillis()))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
        .error(R.mipmap.ic_launcher)
        .into(imageView)
}

fun loadGlideNoCacheOrLoadThumb(
    context: Context,
    uri: Any,
    urlThumb: String,
    imageView: ImageView
) {
    // Loads uri; urlThumb is the fallback when it fails.
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .signature(ObjectKey(System.currentTimeMillis()))
        .skipMemoryCache(false)
        .override(700, 700)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("TAG000", "onLoadFailed: $uri - ${e?.message}")
                // On failure, loads urlThumb through the uncached loader instead.
                loadAnyGlide(context, urlThumb, imageView)
                // Returning false keeps Glide's own failure handling; the fallback load above has
                // already been started.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // submit() has no view target, so the bitmap, decoded for a 700 by 700 target
                // size, is set on the view here by hand.
                imageView.setImageBitmap(resource)
                return false
            }
        })
        .submit()
}

fun loadThumbDeck(
    context: Context,
    url: String?,
    folder: String?,
    imageView: ImageView
) {
    if (url == null || folder == null) return
    // No separator is added between url and folder: url files/ and folder deck1 give
    // files/deck1/thumb.png.
    val path = "${url}$folder/thumb.png"
    Glide.with(context).load(path).into(imageView)
}

fun loadCustomLocal(context: Context, url: String?, imageView: ImageView) {
    Glide.with(context).load(url).error(R.mipmap.ic_launcher).centerCrop().into(imageView)
}

/**
 * Loads url into a view-less CustomTarget; the optional callback receives the bitmap, and a failed
 * load reports nothing.
 */
fun loadBitmapFromView(
    context: Context,
    url: String,
    bitmapSuccess: ((Bitmap) -> Unit)? = null
) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                bitmapSuccess?.invoke(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

fun Context.loadFileFromAsset(path: String, view: ImageView) {
    val uri = Uri.parse("file:///android_asset/$path")
    Glide.with(this).load(uri).into(view)
}

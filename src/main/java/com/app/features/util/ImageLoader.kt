/*
 * Wraps Glide for two uses: showing a URL image in an ImageView, and handing a decoded Bitmap to a
 * callback.
 */
package com.app.features.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoader {
    fun loadImageInto(imageView: ImageView, imageUrl: String) {
        // The placeholder shows while loading and again on failure. DiskCacheStrategy.ALL caches
        // both the original and the transformed image.
        Glide
            .with(imageView)
            .load(imageUrl)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * onReady runs only on success. A failed or cleared load calls nothing, so the callback may
     * never run.
     */
    fun loadBitmapFromUrl(context: Context, imageUrl: String, onReady: (Bitmap) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                // No view holds the delivered bitmap, so there is nothing to release when it is
                // cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onReady(resource)
                }
            })
    }
}

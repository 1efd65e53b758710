/*
 * Loads an image from this string with Glide and passes the result to block: the Drawable on
 * success, or null on failure. preload() fetches into Glide's caches without a view target, and
 * the lint suppression covers its ignored return value. Both listener methods return false, so
 * Glide still completes its own handling after block runs.
 */
package com.pelridor.xchat_core.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

@SuppressLint("CheckResult")
fun String.loadImageToDrawable(context: Context, block: (resource: Drawable?) -> Unit) {
    Glide.with(context)
        .load(this)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                block.invoke(null)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                block.invoke(resource)
                return false
            }
        })
        .preload()
}

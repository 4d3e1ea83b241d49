/*
 * Loads images into ImageViews with Glide. Each helper uses the album cover drawable as both
 * placeholder and error image and applies centerCrop. Context and view must be non-null, or the !!
 * throws NullPointerException before any request starts.
 */
package com.fennetro.ringthreestudio.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fennetro.ringthreestudio.R
import jp.wasabeef.glide.transformations.CropTransformation

object ImageUtil {

    fun loadImage(context: Context?, url: String?, view: ImageView?) {
        Glide.with(context!!)
            .load(url)
            .placeholder(R.drawable.ic_album_cover)
            .error(R.drawable.ic_album_cover)
            .centerCrop()
            .into(view!!)
    }

    fun loadImageFromAsset(context: Context?, name: String, view: ImageView?) {
        Glide.with(context!!)
            .load(Uri.parse("file:///android_asset/$name"))
            .placeholder(R.drawable.ic_album_cover)
            .error(R.drawable.ic_album_cover)
            .centerCrop()
            .into(view!!)
    }

    /**
     * After centerCrop, a bitmap transform crops the result to 480 by 260 pixels around its
     * centre.
     */
    fun loadImageWithCrop(context: Activity?, url: String?, view: ImageView?) {
        Glide.with(context!!)
            .load(url)
            .placeholder(R.drawable.ic_album_cover)
            .error(R.drawable.ic_album_cover)
            .centerCrop()
            .apply( RequestOptions.bitmapTransform(
               CropTransformation(480, 260, CropTransformation.CropType.CENTER)
            ))
            .into(view!!)
    }
}

/*
 * Lazy view lookups, plus loading drawable resources as reduced bitmaps to limit memory. The
 * resource setters decode either through readBitMap at half size in RGB_565 or with a sample size
 * the caller picks. They apply the bitmap only when decoding gives a non-recycled one; otherwise
 * the view keeps its current image.
 */
package com.hn.library.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewStub
import android.widget.ImageView

/**
 * View拓展方法集合
 *
 */

fun <T> viewId(context: Activity, view_id: Int) =
    ActivityViewId<T>(context, view_id)

fun <T> viewId(content: View, view_id: Int) =
    ViewId<T>(content, view_id)

/**
 * 设置view背景改善大图的情况
 */
fun View.setResBackground(resId: Int) {
    var bitmap: Bitmap?
    try {
        // On OutOfMemoryError, a collection and finalization are requested and the background
        // stays unchanged.
        bitmap = readBitMap(context, resId)
    } catch (e: OutOfMemoryError) {
        System.gc()
        System.runFinalization()
        bitmap = null
    }
    if (bitmap != null && !bitmap.isRecycled()) {
        setBackground(BitmapDrawable(context.resources, bitmap))
    }
}

/**
 * 设置显示drawable改善大图的情况
 */
fun ImageView.setResDrawable(resId: Int) {
    var bitmap: Bitmap?
    try {
        bitmap = readBitMap(context, resId)
    } catch (e: OutOfMemoryError) {
        System.gc()
        System.runFinalization()
        bitmap = null
    }
    if (bitmap != null && !bitmap.isRecycled()) {
        setImageDrawable(BitmapDrawable(context.resources, bitmap))
    }
}

/**
 * inSampleSize 2 halves each dimension, so a 1000x800 image decodes to 500x400 at 2 bytes per
 * pixel under RGB_565.
 */
fun readBitMap(context: Context, resId: Int): Bitmap? {
    val opt = BitmapFactory.Options()
    opt.inPreferredConfig = Bitmap.Config.RGB_565
    opt.inSampleSize = 2
    opt.inPurgeable = true
    opt.inInputShareable = true
    val `is` = context.resources.openRawResource(resId)
    return BitmapFactory.decodeStream(`is`, null, opt)
}

/**
 * 未在界面上加载
 */
fun ViewStub?.haveNotInflated(): Boolean {
    // True while the stub still has a parent, which lasts until inflation replaces it; a null stub
    // gives false.
    if (this != null && this.parent != null) {
        return true
    } else {
        return false
    }
}

/***
 * 质量优化后的背景图
 */
fun View.setBackgroundSample(resId: Int, iss: Int = 1) {
    try {
        val res = this.context.resources
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // iss becomes inSampleSize: the default 1 decodes at full size, and 4 gives a quarter of
        // each dimension. Any exception leaves the background unchanged.
        options.inSampleSize = iss
        val bitmap = BitmapFactory.decodeResource(res, resId, options)
        if (bitmap != null && !bitmap.isRecycled()) {
            this.setBackground(BitmapDrawable(context.resources, bitmap))
        }
    } catch (e: Exception) {
    }

}

/***
 * 用来处理图片的问题
 */
fun ImageView.setBitmapSample(resId: Int,iss:Int = 1) {
    // Same decoding as setBackgroundSample, but the bitmap goes into the image and exceptions are
    // swallowed.
    try {
        val res = context.getResources()
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inSampleSize = iss
        val bitmap = BitmapFactory.decodeResource(res, resId, options)
        if (bitmap != null && !bitmap.isRecycled()) {
            setImageBitmap(bitmap)
        }
    } catch (e: Exception) {
    }
}

/*
 * Keeps an in-memory bitmap cache with string keys, sized to one tenth of the VM's maximum heap
 * and measured in bytes. Every read, write and size calculation is logged to the SD-card log. init
 * decodes a fixed set of drawables on an IO thread and stores each one under its resource id as a
 * string. The Int overload of getBitmap looks up entries by that same key.
 */
package com.hn.library.utils.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache

import com.hn.library.R
import com.hn.library.utils.HnLogUtils
import com.hn.library.writelog.HnWriteLogSDCard

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LruCacheUtil {
    const val maxCacheSize = 10 * 1024 * 1024//最大内存
    /**
     * For example, a 256 MB max heap gives 268435456 / 10 = 26843545 bytes of cache.
     */
    private val size: Int =
        (Runtime.getRuntime().maxMemory() / 10).toInt()//缓存大小为虚拟机最大可用内存的十分之一
    private val lruCache = object :
        LruCache<String, Bitmap>(size) {//这里的泛型 表示key value

        /**
         * 计算一个value占用多少个内存
         */
        override fun sizeOf(key: String?, value: Bitmap?): Int {

            // The cost of an entry is its byteCount, so the LruCache limit is in bytes; a null
            // value counts as zero.
            if (value != null) {
                HnWriteLogSDCard.writeLog(
                    "",
                    "LruCacheUtil 缓存得到的bitmap：key=${key}，bitmap={width:${value?.width},height:${value?.height}}"
                )
            }
            //这里返回的是字节大小
            return value?.byteCount ?: 0
        }
    }
    /**
     * icon_def_empty appears twice, so it is decoded twice, and the second put replaces the first
     * under the same key.
     */
    private val bitmap_container = arrayOf(
        R.drawable.icon_def_refresh,
        R.drawable.icon_def_empty,
        R.drawable.icon_def_empty
    )

    init {
        HnWriteLogSDCard.writeLog("", "LruCacheUtil 缓存大小：${size}")
    }

    fun init(context: Context) {

        // subscribeOn(io) runs decoding off the main thread; the empty subscriber ignores the
        // emitted keys and any error.
        Observable.create<String> { emitter ->

            bitmap_container.forEach {
                val bitmap = BitmapFactory.decodeResource(context.resources, it)
                HnLogUtils.e("", "LruCacheUtil key=${it} ，size=${bitmap.byteCount}")
                // The key is the resource id's decimal string, the same form getBitmap(Int)
                // builds.
                putBitmap(it.toString(), bitmap)
                emitter.onNext(it.toString())
            }
            emitter.onComplete()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {}
    }

    /**
     *
     * @param key String
     * @return Bitmap?
     */
    fun getBitmap(key: String): Bitmap? {
        HnWriteLogSDCard.writeLog("", "LruCacheUtil 获取key：${key}")
        return lruCache[key]
    }

    /**
     *
     * @param key Int
     * @return Bitmap?
     */
    fun getBitmap(key: Int): Bitmap? {
        HnWriteLogSDCard.writeLog("", "LruCacheUtil 获取key：${key}")
        return lruCache[key.toString()]
    }

    /**
     *
     * @param key String
     * @param bitmap Bitmap
     */
    fun putBitmap(key: String, bitmap: Bitmap) {

        HnWriteLogSDCard.writeLog("", "LruCacheUtil 缓存key：${key}")
        lruCache.put(key, bitmap)
    }

}

/*
 * Keeps bitmaps from toBitmap in an LRU cache keyed by drawable and tint ids.
 */
package com.rallalix.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class MyBitmapCache(val context: Context, val size: Int) {

    /**
     * Since sizeOf is not overridden, size counts bitmaps, not bytes.
     */
    private val cache = LruCache<Int, Bitmap>(size)

    /**
     * For example, drawable 5 with no tint gives (17*31+5)*31+0 = 16492.
     */
    private fun hash(@DrawableRes drawable: Int, @ColorRes tintColor: Int? = null): Int {
        var result = 17
        result = result * 31 + drawable
        result = result * 31 + (tintColor ?: 0)
        return result
    }

    fun getBitmap(
        @DrawableRes drawable: Int, @ColorRes tintColor: Int? = null
    ): Bitmap? {
        // A null tint and a tint of 0 share one key.
        val hash = hash(drawable, tintColor ?: 0)
        if (cache[hash] == null) {
            val bitmap        = drawable.toBitmap(context, tintColor)
            // A null bitmap is not cached, so the next call tries again.
            if (bitmap != null) cache.put(hash, bitmap)
        }
        return cache[hash]
    }
}

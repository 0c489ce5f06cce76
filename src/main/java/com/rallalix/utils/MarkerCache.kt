/*
 * Draws a drawable resource, optionally tinted with a color resource, into a new ARGB bitmap of
 * the drawable's intrinsic size, and returns null when the resource yields no drawable.
 */
package com.rallalix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun @receiver:DrawableRes Int.toBitmap(context: Context, @ColorRes tintColor: Int? = null): Bitmap? {
    // Mutated, so a tint stays on this bitmap's drawable and not on the shared resource state.
    val drawable = ContextCompat.getDrawable(context, this)?.mutate() ?: return null
    // Without bounds, the drawable would not cover the whole bitmap when drawn.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // Both intrinsic dimensions must be positive here, or bitmap creation fails.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    // The tint is set before draw, so it is baked into the pixels.
    if (tintColor != null) {
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintColor))
    }
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)
    return bitmap
}

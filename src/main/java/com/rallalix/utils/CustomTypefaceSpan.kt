/*
 * Span that swaps in a given Typeface for both measuring and drawing, so layout and rendering
 * agree. When the previous typeface had bold or italic that the new one lacks, it fakes them on
 * the paint.
 */
package com.rallalix.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan("")
{
    override fun updateMeasureState(textPaint: TextPaint)
    {
        apply(textPaint)
    }

    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    private fun apply(paint: Paint)
    {
        val oldType: Typeface? = paint.typeface
        // Keeps only styles the old face had and the new one lacks, e.g. old BOLD_ITALIC (3) and
        // new BOLD (1) give 3 and not 1 = 2, so only the italic skew is faked.
        val oldStyle: Int = (oldType?.style ?: 0) and newType.style.inv()
        if (oldStyle and Typeface.BOLD != 0)
            paint.isFakeBoldText = true
        if (oldStyle and Typeface.ITALIC != 0)
            paint.textSkewX = -0.25f
        paint.typeface = newType
    }
}

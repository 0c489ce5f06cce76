/*
 * TextView extensions that build a SpannableString, mark part or all of it with spans and assign
 * it as the view's text. Substrings are found with indexOf, so only the first match is styled. A
 * missing substring leaves the text unstyled instead of failing.
 */
package com.rallalix.utils

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.Range
import android.view.View
import android.widget.TextView

/**
 * Example: with fullSentence "Accept terms" and sToSpan "terms", start is 7 and end is 12. Both
 * lie in Range(0, 12), so the span covers indices 7 to 11.
 */
fun TextView.setClickableSpannableString(
    sToSpan: String,
    fullSentence: String,
    color: Int,
    typeface: Typeface = Typeface.defaultFromStyle(Typeface.NORMAL),
    listener: (View) -> Unit
) {
    val ss = SpannableString(fullSentence)
    // indexOf gives -1 when sToSpan is absent. The Range check (bounds inclusive) rejects that
    // case, and the < check rejects an empty sToSpan.
    val startIndexOfLink = fullSentence.indexOf(sToSpan)
    val endIndexOfCs = startIndexOfLink + sToSpan.length
    // Range includes both bounds, so an end equal to the length is accepted; that is a span
    // running to the last character.
    val re = Range(0, fullSentence.length)
    val canApplySpan = re.contains(startIndexOfLink)
            && re.contains(endIndexOfCs)
            && startIndexOfLink < endIndexOfCs
    if (canApplySpan) {
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link look, which is the link color plus underline. The
                // lines below replace the typeface and color but keep the underline.
                super.updateDrawState(ds)
                // Typeface and color are applied only while the view has a context.
                context?.let {
                    ds.typeface = typeface
                    ds.color = color
                }
            }

            override fun onClick(widget: View) {
                listener(widget)
            }
        }, startIndexOfLink, endIndexOfCs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        highlightColor = Color.TRANSPARENT // prevent TextView change background when highlight

        // Without LinkMovementMethod, the ClickableSpan never receives clicks.
        movementMethod = LinkMovementMethod.getInstance()
        text = ss
    } else {
        // The text is shown unstyled, and the listener is never attached.
        text = ss
    }


}

fun TextView.strikeThroughText(s: String?) {
    // A null string shows empty text.
    val styledText = if (s != null) {
        val string = SpannableString(s)
        string.setSpan(
            StrikethroughSpan(),
            0,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string
    } else ""

    // A null input still replaces the previous text, which clears it.
    text = styledText

}


/**
 * Same flow as strikeThroughText, with an UnderlineSpan; null clears the text.
 */
fun TextView.underline(s: String?) {

    val styledText = if (s != null) {
        val string = SpannableString(s)
        string.setSpan(
            UnderlineSpan(),
            0,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string
    } else ""

    text = styledText

}

/**
 * typeface, labelSize and color are applied independently, and each null one is skipped. If all
 * three are null, the sentence is shown plain.
 */
fun TextView.labeledText(label: String, sentence: String, typeface: Typeface? = null, labelSize: Int?, color: Int?) {
    val s1 = SpannableString(sentence)
    // Only the first occurrence of label is styled. If there is none, the sentence is shown
    // unstyled.
    val startIndexOfLabel = sentence.indexOf(label)
    // Example: sentence "Total: 12" with label "Total:" gives start 0 and end 6. With no match,
    // start is -1 and this end is never used.
    val endIndexOfLabel = startIndexOfLabel + label.length
    if (startIndexOfLabel != -1) {
        typeface?.let {
            // TypefaceSpan(Typeface) exists only from API 28. Older versions use
            // CustomTypefaceSpan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                s1.setSpan(
                    TypefaceSpan(it), startIndexOfLabel, endIndexOfLabel,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                s1.setSpan(
                    CustomTypefaceSpan(it), startIndexOfLabel, endIndexOfLabel,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }

        // The size is in dp because the dip flag is true.
        labelSize?.let { ls ->
            s1.setSpan(
                AbsoluteSizeSpan(ls, true),
                startIndexOfLabel, endIndexOfLabel, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        color?.let {
            s1.setSpan(
                ForegroundColorSpan(color),
                startIndexOfLabel,
                endIndexOfLabel,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // Assigned in every case, so a sentence without the label still replaces the old text.
    text = s1
}

/*
 * Top-level helpers for an Android app: device naming, soft keyboard control, sp/dp conversion,
 * epoch-to-date text, price text with spans, duration and ETA text, an email-client check, and map
 * bearing and distance. Most functions stand alone; getDeviceName relies on the private
 * capitalize, and the meter distance wraps the kilometer distance, which uses toRad. Price helpers
 * take integer cents and divide by 100.
 */
package com.rallalix.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.maps.model.LatLng
import com.rallalix.R
import com.rallalix.ui.WaitingAnswerFragment
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.ui.main_screen.services_fragment.ServicesFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The model is used alone when it already starts with the manufacturer, e.g. "Acme" and "Acme X1"
 * give "Acme X1", while "Acme" and "X1" give "Acme X1" by joining the two with a space.
 */
fun getDeviceName(): String {
    val manufacturer = android.os.Build.MANUFACTURER
    val model = android.os.Build.MODEL
    return if (model.startsWith(manufacturer)) {
        model.capitalize()
    } else {
        manufacturer.capitalize() + " " + model
    }
}

/**
 * Null or empty gives ""; otherwise only the first character is uppercased, and only if it is not
 * already uppercase, so the rest keeps its case.
 */
private fun String?.capitalize(): String {
    return if (isNullOrEmpty()) {
        ""
    } else {
        val c = this[0]
        if (Character.isUpperCase(c)) {
            this
        } else {
            Character.toUpperCase(c).toString() + this.substring(1)
        }
    }

}

fun showSoftKeyboard(ctx: Context, v: View, show: Boolean) {
    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        imm.showSoftInput(v, 0)
    } else {
        // Hiding works through the view's window token; clearing focus afterwards keeps the view
        // from still holding input focus.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
    }
}

fun isEmailValid(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * The SP unit includes the user's font scale, while dp2px below uses only screen density.
 */
fun sp2px(value: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value, context.resources.displayMetrics
    )
}

fun dp2px(value: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value, context.resources.displayMetrics
    )
}

fun getCardImageByBrand(cardBrand: String?): Int {

    // Null or empty brands and brands matching nothing get the generic card; matching ignores
    // case, uses substrings, and the first listed match wins.
    if (!cardBrand.isNullOrEmpty()) {
        val brand = cardBrand.lowercase()

        return when {
            brand.contains("visa") -> R.drawable.visa
            brand.contains("mastercard") -> R.drawable.mastercard
            brand.contains("jcb") -> R.drawable.jcb
            brand.contains("american") -> R.drawable.american_express
            brand.contains("diners") -> R.drawable.diners_club
            brand.contains("paypal") -> R.drawable.paypal
            else -> R.drawable.generic_creditcard
        }
    }
    return R.drawable.generic_creditcard

}

/*
method to get the date in String format from a given timestamp (secondsEpoch or millisecondsEpoch)
format is a given format to apply on the timestamp.
 */
fun Long.toStringDate(
    format: String,
    timeZone: TimeZone = DEFAULT_TIMEZONE,
    isSeconds: Boolean
): String {
    val date = Date()
    // Date expects milliseconds, so seconds are scaled, e.g. 1 second becomes 1000 ms.
    date.time = if (isSeconds) this * 1000 else this

    // A new formatter is built per call using the default locale and the given zone.
    val sdf = SimpleDateFormat(format)
    sdf.timeZone = timeZone
    return sdf.format(date)
}

/*
method to get the date in String format from a given string repre-sented timestamp (secondsEpoch or millisecondsEpoch)
format is a given format to apply on the timestamp.
if the string is not a number "N.A" will be returned
 */
fun String.toStringDate(
    format: String,
    timeZone: TimeZone = DEFAULT_TIMEZONE,
    isSeconds: Boolean
): String {
    // Anything that does not parse as a Long, such as "12.5" or "", yields "N.A".
    val long = toLongOrNull()
    long?.let {
        val date = Date()
        date.time = if (isSeconds) long * 1000 else long

        val sdf = SimpleDateFormat(format)
        sdf.timeZone = timeZone
        return sdf.format(date)
    }
    return "N.A"
}

/**
 * Get time now in EPOCH. It can be in seconds or milliseconds
 */
fun getNow(inSecond: Boolean, timeZone: TimeZone = DEFAULT_TIMEZONE): Long {
    val calendar = Calendar.getInstance(timeZone)
    // Epoch millis do not depend on the zone; seconds are truncated by integer division.
    return calendar.timeInMillis.let { if (inSecond) it / 1000 else it }
}

/**
 * Bold and black cover only the label; the value after the single space keeps the default style.
 */
fun getLabeledString(label: String, value: String): SpannableString {
    val labeledSpan = label.plus(" ").plus(value)
    val spannableString = SpannableString(labeledSpan)

    spannableString.setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(Color.BLACK),
        0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

fun Int?.formatPrice(): String {
    // Cents become dollars with two decimals, e.g. 1234 gives "$ 12.34", and null gives "N/A"; the
    // default locale sets the decimal mark.
    return this?.let { price ->
        String.format("$ %.2f", (price / 100.0f))
    } ?: "N/A"
}

fun priceRange(pMin: Int?, pMax: Int?): String {
    // A null or negative minimum counts as 0; a null maximum counts as 0 but is not clamped. Both
    // are rounded to whole dollars, e.g. 1250 gives "$ 13".
    val min = String.format("$ %.0f", (pMin.let { Math.max(0, it ?: 0) } / 100.0f))
    val max = String.format("$ %.0f", ((pMax ?: 0) / 100.0f))
    // Equal rounded texts collapse to one, e.g. 1000 and 1040 both give "$ 10".
    return if (min.equals(max, true)) max else min.plus(" - ").plus(max)
}

fun priceFormatter(priceInteger: Int?): SpannableString {
    // For 1234 the text is "$ 12,34": dollar index 0, comma index 4, so the enlarged bold span
    // covers " 12" and the last span enlarges the "$" at index 0.
    val spannableString = SpannableString(
        String.format("$ %.2f", ((priceInteger ?: 0) / 100.0f)).replace(".", ",")
    )

    val commaIndex: Int = spannableString.indexOf(",")
    val dollarIndex: Int = spannableString.indexOf("$")
    spannableString.setSpan(
        RelativeSizeSpan(1.7f), dollarIndex + 1, commaIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        dollarIndex.plus(1), commaIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        RelativeSizeSpan(1.2f),
        dollarIndex, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString

}

fun getViewHeightByState(uiState: UiState): Int {
    // Known states map to their heights and other states to 210; the chosen value is truncated to
    // Int.
    return when (uiState) {
        UiState.Service -> ServicesFragment.HEIGHT
        UiState.WaitingForDriver -> 260f
        UiState.WaitingAnswer -> WaitingAnswerFragment.HEIGHT
        else -> 210f
    }.toInt()
}

/**
 * Formats a duration given in seconds as the time left
 * @param withSeconds adds seconds to the format if set to true
 * @return a String with the weeks, days, hours and minutes left, plus seconds if requested
 */
fun Long.timeLeft(withSeconds: Boolean = false): String {
    // The input is seconds, split into units, e.g. 694861 is 1 week, 1 day, 1 hour, 1 minute and 1
    // second, giving "1 w 1 d 1 h 1 min". Zero units are skipped, so 30 without seconds gives "".
    val week = (this / (60*60*24*7))
    val day = (this % (60*60*24*7) / (60 *60 *24))
    val hour = (this % (60 * 60 * 24) / (60 * 60))
    val minute = (this % (60 * 60) / 60)
    val second = (this % (60) / 1)

    val duration = StringBuilder()
    if (week > 0) {
        duration.append("$week w")
    }
    if (day > 0) {
        duration.append(" $day d")
    }

    if (hour > 0) {
        duration.append(" $hour h")
    }
    if (minute > 0) {
        duration.append(" $minute min")
    }
    // When requested, seconds are appended even if zero.
    if (withSeconds) duration.append(" $second s")

    return duration.toString()
}

/**
 * Gives the initial compass bearing from the first point to the second in degrees; atan2 returns
 * -180..180, and adding 360 then taking mod 360 maps it to 0..360, e.g. due east gives 90.
 */
fun bearingBetweenLocations(latLng1: LatLng, latLng2: LatLng): Double {
    val PI = 3.14159
    val lat1 = latLng1.latitude * PI / 180
    val long1 = latLng1.longitude * PI / 180
    val lat2 = latLng2.latitude * PI / 180
    val long2 = latLng2.longitude * PI / 180
    val dLon = long2 - long1
    val y = Math.sin(dLon) * Math.cos(lat2)
    val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)  * Math.cos(lat2) * Math.cos(dLon)
    val brng = Math.atan2(y, x)
    var brngDegrees = Math.toDegrees(brng)
    brngDegrees = (brngDegrees + 360) % 360
    return brngDegrees
}

fun Long?.toStringEta(isSeconds: Boolean): String {
    return this?.let{ eta ->
        val timeSeconds = if (isSeconds) (eta / 60) else (eta / 60_000)
        val hours = timeSeconds / 60
        val mins = (timeSeconds - (hours * 60L))
        "${if (hours == 0L) "" else "${hours}h "}$mins" + "m"
    } ?: "N/A"
}

fun isEmailClientPresent(context: Context): Boolean {
    val sentIntent = Intent(Intent.ACTION_SEND)
    sentIntent.type = "message/rfc822"
    val packageManager = context.packageManager
    // True when at least one activity accepts a send intent with this mail MIME type.
    val list = packageManager.queryIntentActivities(sentIntent, 0)
    return list.isNotEmpty()
}

/**
 * Add Generic type value to an Event
 */
fun <T> T.asEvent(): Event<T> {
    return Event(this)
}

fun toRad(value: Double?): Double {
    // Converts degrees to radians; a null argument throws through !!.
    return value!! * Math.PI / 180
}

/**
 * @return distance in Kilometers.
 */
fun distanceBetweenTwoPoints(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val earthRadiusKm = 6371

    val dLat = toRad(lat2 - lat1)
    val dLon = toRad(lon2 - lon1)

    val lat1Rad = toRad(lat1)
    val lat2Rad = toRad(lat2)

    // Haversine: a is the squared half-chord between the points and c is their angular distance in
    // radians, scaled by the mean Earth radius, e.g. one degree of latitude gives about 111.19 km.
    val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLon / 2) * sin(dLon / 2) * cos(lat1Rad) * cos(lat2Rad)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    return earthRadiusKm * c
}

/**
 * @return distance in Meters.
 */
fun distanceBetweenTwoPointsInMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
    // toInt truncates, e.g. 1.2345 km gives 1234 m.
    return (distanceBetweenTwoPoints(lat1,lon1,lat2,lon2) * 1000).toInt()
}

package com.rallalix.model

import com.google.android.gms.maps.model.LatLng
import com.rallalix.utils.SPECIFIC_TIMEZONE
import com.rallalix.utils.toStringDate

/**
 * Every field may be null, and drivname is the only one that can be reassigned after construction.
 */
data class V2CompactRequest(
    val rid: Int? = null,
    val shortid: String? = null,
    val drivprice: Int? = null,
    val passprice: Int? = null,
    val discount: Int? = null,
    val status: Int? = null,
    val pickup: String? = null,
    val dropoff: String? = null,
    val reqdate: Long? = null,
    val startdate: Long? = null,
    val stopdate: Long? = null,
    val pulat: Double? = null,
    val pulng: Double? = null,
    val dolat: Double? = null,
    val dolng: Double? = null,
    val shid: String? = null,
    val ridetype: String? = null,
    val commission: Int? = null,
    val paymethod: String? = null,
    val passname: String? = null,
    var drivname: String? = null,
    val tip: Int? = null
)

/**
 * True only when both drop-off values are set, which doCoordAsLatLng needs to avoid throwing.
 */
fun V2CompactRequest.hasDropOffCoord(): Boolean {
    return this.dolat!= null && this.dolng != null
}

fun V2CompactRequest.hasPickUpCoord(): Boolean {
    return this.pulat!= null && this.pulng!= null
}

fun V2CompactRequest.puCoordAsLatLng(): LatLng {
    // Throws if the pick-up coordinates are null; check hasPickUpCoord() before using this.
    return LatLng(this.pulat!!, this.pulng!!)
}
fun V2CompactRequest.doCoordAsLatLng(): LatLng {
    // Throws if the drop-off coordinates are null; check hasDropOffCoord() before using this.
    return LatLng(this.dolat!!, this.dolng!!)
}

/**
 * Null when startdate is unset, rather than a formatted zero time.
 */
fun V2CompactRequest.startDateFormatted(): String? {
    return startdate?.let {  it.toStringDate("dd/MM/yyyy HH:mm", timeZone = SPECIFIC_TIMEZONE, isSeconds = true) }
}
fun V2CompactRequest.stopDateFormatted(): String? {
    return stopdate?.let {  it.toStringDate("dd/MM/yyyy HH:mm", timeZone = SPECIFIC_TIMEZONE, isSeconds = true) }
}


/**
 * Computes the passenger price minus the tip plus the discount.
 * Returns null when the result is not positive.
 */
fun V2CompactRequest.computeTotalRidePrice(): Int? {
    // Missing fields count as zero, so passprice 100, tip 10 and discount 5 give 95, and passprice
    // 100 alone gives 100.
    val price = ((this.passprice?: 0) - (this.tip?: 0)) + (this.discount?: 0)
    return if(price > 0) price else null
}

/*
 * Prebooking holds one scheduled ride: nullable pickup, dropoff, driver, pricing and charge
 * fields, plus two helpers derived from them. isCancelable compares pickupat, in epoch seconds,
 * with the current UTC time. getStringStatus turns the status code into a string and color
 * resource pair for display.
 */
package com.rallalix.model

import com.rallalix.R
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

data class Prebooking(
  var pid: Int? = null,

  var passenger: Int? = null,
  var status: Int? = null,

  var pickupid: String? = null,
  var pickupadd: String? = null,
  var pickuplat: Double? = null,
  var pickuplng: Double? = null,

  var dropoffid: String? = null,
  var dropoffadd: String? = null,
  var dropofflat: Double? = null,
  var dropofflng: Double? = null,

  var driver: Int? = null,
  var drivername: String? = null,
  var drivermobile: String? = null,

  var note: String? = null,
  var adminnote: String? = null,

  // epoch timestamps in seconds
  var alertat: Long? = null,
  var pickupat: Long? = null,

  var extdistance: Int? = null,
  var extduration: Int? = null,
  var extprice: Int? = null,
  var discountcent: Int? = null,

  var rac: Int? = null,
  var promo: Int? = null,
  var pricingscheme: Int? = null,
  var polyline: String? = null,
  var insdate: Long? = null,

  var charge: String? = null,

  var chargestatus: String? = null,
  var cname: String? = null,
  var jobref: String? = null,
  var cphone: String? = null,

  var shortid: String? = null,

  var user: User? = null,
) {

  /**
   * True only when pickupat is set and lies more than TWO_HOURS ahead; pickup 7300 seconds away
   * gives true, exactly 7200 gives false.
   */
  fun isCancelable(): Boolean {
    // Milliseconds are divided by 1000 to match pickupat's seconds; a null pickupat yields a null
    // difference.
    val cancelDiff = pickupat?.minus(Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000)
    return (cancelDiff != null) && (cancelDiff > 0 && abs(cancelDiff) > TWO_HOURS)
  }

  /**
   * A null status maps to na in red, and any code besides 0 or 1 shows as completed in green.
   */
  fun getStringStatus(): Pair<Int, Int> {
    return status?.let {
      if (it == STATUS_PENDING) R.string.submitted to R.color.colorPrimary
      else if (it == STATUS_ASSIGNED) R.string.assigned to R.color.green_booking_status
      else R.string.completed to R.color.green_booking_status
    } ?: R.string.na to R.color.red
  }

  companion object {
    val STATUS_PENDING = 0 // no driver
    val STATUS_ASSIGNED = 1 // driver assigned
    val STATUS_REJECTED = 2
    val STATUS_DELIVERED = 3

    val STATUS_USERCANCELED = 5
    /**
     * Seconds, matching the epoch-second difference in isCancelable.
     */
    val TWO_HOURS = 7200

    // payment charge statuses
    val FAILED = "failed"
    val AUTHORIZED = "authorized"
    val SKIPPED = "skipped"
    val CAPTURED = "captured"
  }
}

/*
 * Extension helpers on the Riderequest entity read and write its flat pickup (pu*) and drop-off
 * (do*) fields. They turn those fields into Address or LatLng objects and back, with null-safe
 * validity checks guarding the nullable getters. The price helpers build a total from driverfee,
 * zegofee and discount, treating each missing value as 0. Other helpers test whether the
 * free-cancel window after assignment has passed, and build a RideRequestAction that carries the
 * rider's or the driver's id.
 */
package com.rallalix.network.request

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.rallalix.model.CompactDriver
import com.rallalix.model.RideStatus
import com.rallalix.modeldata.CompactUser
import kotlinx.android.parcel.Parcelize
import com.rallalix.model.Address
import com.rallalix.utils.getNow

/**
 * A ride request as the server sends it and as Room stores it (table Riderequest).
 */
@Entity
@Parcelize
data class Riderequest(
    @PrimaryKey var id: Int? = null,
    var pid: Int? = null,
    var did: Int? = null,
    var status: RideRequestStatus? = null,
    var pulat: Double? = null,
    var pulng: Double? = null,
    var puaddr: String? = null,
    var dolat: Double? = null,
    var dolng: Double? = null,
    var doaddr: String? = null,
    var reqdate: Long? = null,
    var assigndate: Long? = null,
    var canceldate: Long? = null,
    var abortdate: Long? = null,
    var startdate: Long? = null,
    var enddate: Long? = null,
    var extmeters: Int? = null,
    var extsecond: Int? = null,
    var extshort: Int? = null,
    var drivereta: Int? = null,
    var realpulat: Double? = null,
    var realpulng: Double? = null,
    var realpuaddr: String? = null,
    var realdolat: Double? = null,
    var realdolng: Double? = null,
    var realdoaddr: String? = null,
    var extprice: Int? = null,
    var driverfee: Int? = null,
    var zegofee: Int? = null,
    var passprice: Int? = null,
    var numpass: Int? = null,
    var reqlevel: Int? = null,
    var passrating: Int? = null,
    var drivrating: Int? = null,
    var discount: Int? = null,
    var promoid: Int? = null,
    var shid: String? = null,
    var abortreason: String? = null,
    var cancelreason: String? = null,
    var shortid: String? = null,
    var driverprice: Int? = null,
    var notes: String? = null,
    var cphone: String? = null,
    var jobref: String? = null,
    var cname: String? = null,
    var rgb: String? = null,
    var servicename: String? = null,
    var pbid: Int? = null,
    var tip: Int? = null,
    var extmin: Int? = null,
    var extmax: Int? = null,
    var dextmin: Int? = null,
    var dextmax: Int? = null,
    var roadapimeters: Int? = null,
    var origin: String? = null,
    var seconds: Int? = null,
    var paymethod: String? = null,
    @Embedded(prefix = "compact_driver_") var driver: CompactDriver? = null,
    @Embedded(prefix = "compact_user_") var rider: CompactUser? = null,
    var driverdistance: Int? = null,
    var destinationeta: Int? = null,
    var destinationdistance: Int? = null,
    var polyline: String? = null,
    var approach: String? = null
) : Parcelable

/**
 * The state of a ride request; the server sends the number, Room stores it through
 * RideRequestStatusConverter.
 */
enum class RideRequestStatus(val status: Int) {
    /**
     * Gson matches the wire value against the SerializedName text, so "2" or the number 2 reads as
     * REQUEST_STATUS_ON_RIDE; keep each status Int equal to that text.
     */
    @SerializedName("0") STATUS_IDLE(0),
    @SerializedName("1") REQUEST_STATUS_DRIVER_ANSWERED(1),
    @SerializedName("2") REQUEST_STATUS_ON_RIDE(2),
    @SerializedName("3") REQUEST_STATUS_PAID(3),
    @SerializedName("4") REQUEST_STATUS_PASSENGER_ABORTED(4),
    @SerializedName("5") REQUEST_STATUS_DRIVER_ABORTED(5),
    @SerializedName("6") REQUEST_TIME_OUT(6)
}

/**
 * Evaluates to 120 (1 * 60 * 2) and is compared directly with the difference of getNow(true) and
 * assigndate, so it takes the unit those two share.
 */
private const val EXPIRY_TIME_MINUTES = 1L * 60L * 2


/**
 * A blank or whitespace-only doaddr fails even when both coordinates are present.
 */
fun Riderequest.isDoAddressValid() = !doaddr.isNullOrBlank() && dolng != null && dolat != null


fun Riderequest.isPuAddressValid() = !puaddr.isNullOrBlank() && pulat != null && pulng != null


/**
 * Both the pickup and the drop-off checks must pass; either one missing gives false.
 */
fun Riderequest.hasBothAddress() = isPuAddressValid() && isDoAddressValid()


/**
 * An unassigned request (null assigndate) never counts as elapsed, and the strict comparison means
 * a gap of exactly 120 still returns false.
 */
fun Riderequest.isFreeCancelTimeElapsed(): Boolean {
    val assign = assigndate ?: return false
    val now = getNow(true)

    return now - assign > EXPIRY_TIME_MINUTES
}


/**
 * What the rider pays for the ride, in cents.
 */
val Riderequest.price: Int get() = passprice ?: getDiscountedPrice()

/**
 * The ride waits for its payment (rider PAYMENT_DUE); FEEDBACK_DUE only asks for a rating.
 */
fun Riderequest.mustPay() = rider?.rtstatus == RideStatus.REALTIME_STATUS_PASSENGER_PAYMENT_DUE

fun Riderequest.getDiscountNullSafe(): Int {
    return discount ?: 0
}


fun Riderequest.getZegoFeeNullSafe(): Int {
    return zegofee ?: 0
}


fun Riderequest.getDriverfeeNullSafe(): Int {
    return driverfee ?: 0
}


/**
 * Example: driverfee 1000 and zegofee 200 with discount 300 gives 900, while discount 1500 clamps
 * to 0 instead of going negative.
 */
fun Riderequest.getDiscountedPrice(): Int {
    val originalPrice = getDriverfeeNullSafe() + getZegoFeeNullSafe()
    return kotlin.math.max(0, originalPrice - getDiscountNullSafe())
}


/**
 * This is the same sum as getDiscountedPrice without the discount, so the two are equal when
 * discount is null or 0.
 */
fun Riderequest.getOriginalPrice(): Int {
    return getDriverfeeNullSafe() + getZegoFeeNullSafe()
}


/**
 * Passing null clears all three pickup fields to null, which makes isPuAddressValid false
 * afterwards.
 */
fun Riderequest.updatePickUpFromAddress(pickUpAddress: Address?) {
    puaddr = pickUpAddress?.address
    pulat = pickUpAddress?.lat
    pulng = pickUpAddress?.lng
}

fun Riderequest.updateDropOffFromAddress(dropOffAddress: Address?) {
    doaddr = dropOffAddress?.address
    dolat = dropOffAddress?.lat
    dolng = dropOffAddress?.lng
}

/**
 * This throws NullPointerException when either coordinate is null, so check isPuAddressValid first
 * or use getPickUpAddressAsAddress.
 */
fun Riderequest.pickUpAsLatLng(): LatLng {
    return LatLng(pulat!!, pulng!!)
}

fun Riderequest.dropOffAsLatLng(): LatLng {
    return LatLng(dolat!!, dolng!!)
}

/**
 * Returns null unless isPuAddressValid passes, so a returned Address always has a non-blank
 * address and both coordinates.
 */
fun Riderequest.getPickUpAddressAsAddress(): Address? {
    return if (isPuAddressValid()) {
        Address().apply {
            address = puaddr
            lat = pulat
            lng = pulng
        }
    } else null
}

fun Riderequest.getDropOffAddressAsAddress(): Address? {
    return if (isDoAddressValid()) {
        Address().apply {
            address = doaddr
            lat = dolat
            lng = dolng
        }
    } else null
}


/**
 * The uid is pid when acting as passenger and did otherwise, and rid is this request's id; either
 * can be null if the request lacks it.
 */
fun Riderequest.createRequestAction(
    actionToPerform: RideAction,
    reason: String? = null,
    asPassenger: Boolean = true
): RideRequestAction {

    return RideRequestAction().apply {
        uid = if (asPassenger) pid else did
        action = actionToPerform
        text = reason
        rid = id
    }
}

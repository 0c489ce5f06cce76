/*
 * A parcelable snapshot of a driver, with helpers. A coordinate counts only when both lat and lng
 * are non-null; getCoordinatesAsLatLng then builds a LatLng or returns null. The trip count is
 * formatted by wrapping tripnum in a User and reusing the User formatter.
 */
package com.rallalix.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

/**
 * The driver of a ride as the ride request carries it (embedded in Riderequest).
 */
@Parcelize
data class CompactDriver(
    var did: Int? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var name: String? = null,
    var brand: String? = null,
    var model: String? = null,
    var year: Int? = null,
    var color: String? = null,
    var carimg: String? = null,
    var userimg: String? = null,
    var rating: Double? = null,
    var rtstatus: RideStatus? = null,
    var current: Int? = null,
    var mobile: String? = null,
    var insdate: Long? = null,
    var tripnum: Int? = null,
    var plate: String? = null
) : Parcelable

fun hasCoordinate(driver: CompactDriver) = driver.lat != null && driver.lng != null

/**
 * The !! cannot throw here because hasCoordinate has just checked both values. A driver with lat
 * 41.3 and a null lng gives null.
 */
fun CompactDriver.getCoordinatesAsLatLng(): LatLng? = if (hasCoordinate(this)) LatLng(lat!!, lng!!) else null

fun CompactDriver.getTripsFormatted() = User(tripnum = tripnum).getTripsFormatted()

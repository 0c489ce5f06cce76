/*
 * Defines the rider record that Room stores in the User table, with every column nullable, plus
 * constants for user modes, user types and realtime passenger codes. Extension functions read the
 * nullable fields with defaults to derive the name, logout permission, image URL, map position,
 * the UI state for rtstatus, and the formatted trip count and account age.
 */
package com.rallalix.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.utils.Aws3Manager
import com.rallalix.utils.DEFAULT_POSITION
import com.rallalix.utils.getNow
import java.io.Serializable

/**
 * The rider as the server sends it and as Room stores it (table User).
 */
@Entity
data class User(
    @PrimaryKey var id: Int? = null,
    var utype: String? = null,
    var umode: String? = null,
    var candrive: Int? = null,
    var fname: String? = null,
    var lname: String? = null,
    var email: String? = null,
    var wemail: String? = null,
    var country: String? = null,
    var prefix: String? = null,
    var mobile: String? = null,
    var insdate: Long? = null,
    var moddate: Long? = null,
    var lastseen: Long? = null,
    var img: String? = null,
    var fbid: String? = null,
    var payok: Int? = null,
    var mobok: Int? = null,
    var refcode: String? = null,
    var refuid: Int? = null,
    var device: String? = null,
    var vos: String? = null,
    var os: String? = null,
    var pushid: String? = null,
    var vapp: String? = null,
    var gender: String? = null,
    var birthdate: String? = null,
    var deviceid: String? = null,
    var llat: Double? = null,
    var llon: Double? = null,
    var llocdate: Long? = null,
    var status: Int? = null,
    var rtstatus: RideStatus? = null,
    var bitmask: Int? = null,
    var banexpdate: Long? = null,
    var banreason: String? = null,
    var stripeid: String? = null,
    var zegotoken: String? = null,
    var racnumber: String? = null,
    var tcok: Int? = null,
    var rac: Int? = null,
    var pavg: Double? = null,
    var davg: Double? = null,
    var current: Int? = null,
    var debt: Int? = null,
    var callcenter: Int? = null,
    var platinum: Int? = null,
    var lite: Int? = null,
    var plus: Int? = null,
    var meter: Int? = null,
    var airportfee: Int? = null,
    var airport: Int? = null,
    var tripnum: Int? = null
) : Serializable

/**
 * A user can have two modes
 */
val UMODE_RIDER = "rider"
val UMODE_DRIVER = "driver"

/**
 * A real time status can assume several values :
 * PASSENGER_IDLE = 100 ; // Can take a ride : Pickup button
 * PASSENGER_REQUEST_SENT = 101 ; // Request sent
 * PASSENGER_WAITING_DRIVER = 102 ; // Driver accepted
 * PASSENGER_ONRIDE = 103 ; // Passenger on ride
 * PASSENGER_PAYMENT_DUE = 104 ;
 * PASSENGER_FEEDBACK_DUE = 105 ;
 */
val REALTIME_STATUS_PASSENGER_IDLE = 100
val REALTIME_STATUS_PASSENGER_REQUEST_SENT = 101
val REALTIME_STATUS_PASSENGER_WAITING_DRIVER = 102
val REALTIME_STATUS_PASSENGER_ONRIDE = 103
val REALTIME_STATUS_PASSENGER_PAYMENT_DUE = 104
val REALTIME_STATUS_PASSENGER_FEEDBACK_DUE = 105


/**
 * A null airport counts as 0, so only the value 1 reads as true.
 */
val User.isAirport get() = (airport ?: 0) == 1
// fb is not available if null or blank
val User.isConnectedFB get() = !fbid.isNullOrBlank()

/**
 * Needs mobok user must do the validation of phone number
 */
fun User?.needsPhoneValidation() = ((this?.mobok ?: 0) != 1)

fun User.fullName() = "$fname $lname"

/**
 * Logout is allowed only when the status code is a multiple of 100: code 100 gives remainder 0 and
 * true, 101 gives false, and a null rtstatus uses -1, whose remainder -1 gives false.
 */
fun User.canLogOut() = (rtstatus?.status ?: -1) % 100 == 0

// costant for User Type
val UTYPE_USER = "user"
val UTYPE_ADMIN = "admin"


/**
 * Stores the full URL, not the bare name; the name is appended to the bucket URL with no separator
 * added.
 */
fun User.setProfileImg(name: String) {
    img = Aws3Manager.URL_BUCKET + name
}

fun User.hasPosition() = llat != null && llon != null

const val serialVersionUID = 1L

/**
 * Null and idle both lead to Pickup, and payment due shares FeedBack with feedback due. Because
 * this is a when expression over the enum plus null, it must stay exhaustive, so any new
 * RideStatus entry needs a branch here.
 */
fun User.fromRtstatusToUIState() = when (rtstatus) {
        null -> UiState.Pickup
        RideStatus.REALTIME_STATUS_PASSENGER_IDLE -> UiState.Pickup
        RideStatus.REALTIME_STATUS_PASSENGER_REQUEST_SENT -> UiState.WaitingAnswer
        RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER -> UiState.WaitingForDriver
        RideStatus.REALTIME_STATUS_PASSENGER_ONRIDE -> UiState.Onride
        RideStatus.REALTIME_STATUS_PASSENGER_PAYMENT_DUE -> UiState.FeedBack
        RideStatus.REALTIME_STATUS_PASSENGER_FEEDBACK_DUE -> UiState.FeedBack
    }

/**
 * Without both coordinates the default position is returned; the !! assertions run only after
 * hasPosition has checked both.
 */
fun User.userPositionAsLatLng() = if(hasPosition()) LatLng(llat!!,llon!!) else DEFAULT_POSITION

/**
 * A null tripnum shows as 1. Below 1000 the plain count is shown; from 1000 up it is divided by
 * 1000 and shown with one decimal in the default locale, so 1500 gives 1.5 K.
 */
fun User.getTripsFormatted():String = (tripnum ?:1).let {
    if(it < 1000) it.toString() else "%.1f K".format(it.toFloat()/1000f)
}

// elapsed days since insdate (seconds per day)
fun User.getExperienceFormatted():Pair<String,String> =
    ((getNow(true) - (insdate ?: getNow(true)))/(86400L)).let {

        // Days come from integer division, and a null insdate counts as now, giving 0. Up to 30 it
        // shows days, below 360 months of 30 days (45 gives 1.5), and otherwise years of 365 days
        // (400 gives 1.1).
        if(it <= 30) "Days" to it.toString()
        else if(it < 360) "Months" to "%.1f".format(it.toFloat()/30f)
        else "Years" to "%.1f".format(it.toFloat()/365f)
    }

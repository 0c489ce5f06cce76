/*
 * Parcelable address record tagged with a type string such as home, work, search, pickup or
 * dropoff, plus extension helpers that test its type and coordinates, clear it, split its text
 * into search terms and copy it into a PreBookingPoint.
 */
package com.rallalix.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Address (var id:Int? = null,
                    var uid:Int? = null,
                    var address:String? = null,
                    var lat:Double? = null,
                    var lng:Double? = null,
                    var type:String? = null,
                    var insdate:Long? = null,
                    var placeid:String? = null,
                    var topTerm:String? = null,
                    var bottomTerm:String? = null):Parcelable {
    companion object {
        val HOME = "home"
        val WORK = "work"
        val SEARCH = "search"

        val PICKUP_TYPE = "pickup"
        val DROPOFF_TYPE = "dropoff"

        fun createEmptyAddressOfType(type:String) = Address().apply {
            this.type = type
        }
    }
}

/**
 * A null type is compared as an empty string, so it only matches when the requested type is "".
 */
fun Address.isType(type:String) = (this.type ?: "") == type

fun Address.isGeocoded() = (this.lat != null && this.lng != null)

// Splits the address at its first comma: the part before becomes the top term, the rest the bottom term
fun Address.toSearchFormat(){
    val adr = (this.address ?: "")
    // Only a comma followed by a space counts as a split point, so "Main St 5,Rome" takes the else
    // branch unchanged.
    if(adr.contains(", ")) {
        this.topTerm = adr.substring(0, adr.indexOf(", ")).trim()
        // The substring still starts with ", ", which is stripped here; for "Main St 5, Rome, IT"
        // the top term is "Main St 5" and the bottom term is "Rome, IT".
        this.bottomTerm = adr.substring(adr.indexOf(", ")).let {
            if (it.startsWith(", ")) it.substring(2) else it
        }
    } else {
        this.topTerm = adr
        this.bottomTerm = ""
    }
}

/**
 * Both coordinates and non-blank text are required.
 */
fun Address.isValidAddressForRide() = isGeocoded() && !address.isNullOrBlank()

/**
 * Type, id, placeid and search terms are left untouched.
 */
fun Address.reset(){
    this.address = null
    this.lat = null
    this.lng = null
}

/**
 * Only text, coordinates and placeid are copied.
 */
fun Address.toPreBookingPoint() = PreBookingPoint().also {
    it.address = this.address
    it.lat = this.lat
    it.lng = this.lng
    it.placeid = this.placeid
}

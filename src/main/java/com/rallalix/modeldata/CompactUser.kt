package com.rallalix.modeldata

import android.os.Parcelable
import com.rallalix.model.RideStatus
import kotlinx.android.parcel.Parcelize

/**
 * The rider of a ride as the ride request carries it (embedded in Riderequest).
 */
@Parcelize
data class CompactUser(
    var did: Int? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var name: String? = null,
    var rtstatus: RideStatus? = null,
    var current: Int? = null,
    var userimg: String? = null,
    var mobile: String? = null,
    var rating: Double? = null
) : Parcelable

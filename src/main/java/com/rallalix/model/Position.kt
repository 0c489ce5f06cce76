/*
 * A Room entity for a stored location, with a helper that turns it into a LatLng.
 */
package com.rallalix.model

import androidx.room.Entity
import com.google.android.gms.maps.model.LatLng
import androidx.room.PrimaryKey

/**
 * A position of the rider, kept in Room (table Position) and posted to the server.
 */
@Entity
data class Position(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var uid: Int? = null,
    var lat: Double,
    var lng: Double,
    var accuracy: Float? = null,
    var ldate: Long? = null
)

/**
 * lat and lng are non-null, so this always yields a LatLng.
 */
fun Position.asLatLng() = LatLng(lat, lng)

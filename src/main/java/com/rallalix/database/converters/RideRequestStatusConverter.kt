/*
 * Stores RideRequestStatus as its integer status code and reads it back, passing null through
 * unchanged in both directions.
 */
package com.rallalix.database.converters

import androidx.room.TypeConverter
import com.rallalix.network.request.RideRequestStatus

class RideRequestStatusConverter {
    @TypeConverter
    fun fromStringToRideRequestStatus(status: Int?): RideRequestStatus? {
        // An integer that matches no enum entry makes first throw NoSuchElementException.
        return status?.let { rideStatus -> RideRequestStatus.values().first { it.status == rideStatus } }
    }

    @TypeConverter
    fun fromRideRequestStatusToString(rideStatus: RideRequestStatus?): Int? {
        return rideStatus?.status
    }
}

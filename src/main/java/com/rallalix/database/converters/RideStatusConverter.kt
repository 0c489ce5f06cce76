/*
 * Converts RideStatus to and from its integer status code for Room, keeping null as null.
 */
package com.rallalix.database.converters

import androidx.room.TypeConverter
import com.rallalix.model.RideStatus

class RideStatusConverter {
    @TypeConverter
    fun fromStringToRideStatus(status: Int?): RideStatus? {
        // Throws NoSuchElementException for an unknown code.
        return status?.let { rideStatus -> RideStatus.values().first { it.status == rideStatus } }
    }

    @TypeConverter
    fun fromRideStatusToString(rideStatus: RideStatus?): Int? {
        return rideStatus?.status
    }
}

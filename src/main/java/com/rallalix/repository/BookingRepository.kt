/*
 * Fetches and deletes prebookings through the booking API service, wrapping each call in
 * network.callApi and returning its Resource.
 */
package com.rallalix.repository

import com.rallalix.model.Prebooking
import com.rallalix.utils.Resource

class BookingRepository():BaseRepository()
{

    suspend fun getPrebooking(uid:Int,start:Int,stop:Int):Resource<List<Prebooking>> {

        // uid, start and stop are passed to getBooking unchanged; nothing is checked here.
        return network.callApi { network.bookingApiService.getBooking(uid,start,stop) }
    }

    suspend fun deletePrebooking(pid:Int):Resource<Prebooking> {
        return network.callApi { network.bookingApiService.deleteBooking(pid)}
    }

}

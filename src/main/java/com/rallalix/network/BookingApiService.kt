/*
 * Retrofit endpoints for a passenger's booked rides: one lists bookings for a user id between
 * start and stop path values, the other deletes a booking by id.
 */
package com.rallalix.network

import com.rallalix.model.Prebooking
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingApiService {
    @GET("prebooking/passenger/{uid}/{start}/{stop}")
    suspend fun getBooking(@Path("uid") uid: Int, @Path("start") start: Int, @Path("stop") stop: Int): Response<List<Prebooking>>

    @POST("prebooking/{pid}/delete")
    suspend fun deleteBooking(@Path("pid") pid: Int): Response<Prebooking>
}

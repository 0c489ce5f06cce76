/*
 * A Retrofit interface for the address endpoints: a user's saved addresses, place predictions,
 * ride address predictions, geocoding, and saving an address. Every call suspends and returns the
 * raw Response, so callers must check the status code and a body that may be null.
 */
package com.rallalix.network

import com.rallalix.model.Address
import com.rallalix.model.GooglePlaceResponse
import com.rallalix.network.Response.GeoCodeResponse
import com.rallalix.network.request.GeoCodeRequest
import com.rallalix.network.request.GoogleRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressApiService {
    /**
     * uid is placed into the path, so 42 requests address/uid/42.
     */
    @GET("address/uid/{uid}")
    suspend fun getUserAddress(@Path("uid") uid: Int): Response<List<Address>>

    @POST("address/predictions")
    suspend fun postForPrediction(@Body req: GoogleRequest): Response<GooglePlaceResponse>

    @POST("address/predictions/ride")
    suspend fun postForPredictionRideAddress(@Body req: GoogleRequest): Response<List<Address>>

    @POST("address/geocode")
    suspend fun postForGeocode(@Body req: GeoCodeRequest): Response<GeoCodeResponse>

    @POST("address")
    suspend fun postAddress(@Body address: Address): Response<Address>
}

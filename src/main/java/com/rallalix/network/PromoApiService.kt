/*
 * Retrofit interface for promos: it fetches a user's promos by uid in the path, or redeems one by
 * posting a request body, and both return the promo list.
 */
package com.rallalix.network

import com.rallalix.model.Userpromo
import com.rallalix.network.request.RedeemRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PromoApiService {

    @GET("userpromo/uid/{uid}")
    suspend fun getAllMyPromo(@Path("uid") uid: Int): Response<List<Userpromo>>

    @POST("promo/redeem")
    suspend fun addPromo(@Body redeemRequest: RedeemRequest): Response<List<Userpromo>>
}

/*
 * Retrofit endpoints for a user's saved Stripe cards. Listing, making a card the default and
 * deleting a card all answer with the user's updated card list. sendCardInfo posts a
 * create-customer request and gets the User back instead.
 */
package com.rallalix.network

import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.network.request.StripeCreateCustomerRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CardsApiService {
    @GET("card/uid/{uid}")
    suspend fun getUserCards(@Path("uid") uid: Int): Response<List<StripeCard>>

    @POST("card/uid/{uid}/default")
    suspend fun makeDefault(@Path("uid") uid: Int, @Body card: StripeCard): Response<List<StripeCard>>

    @POST("card")
    suspend fun sendCardInfo(@Body req: StripeCreateCustomerRequest): Response<User>

    @POST("card/uid/{uid}/delete")
    suspend fun postDeleteCard(@Path("uid") uid: Int, @Body card: StripeCard): Response<List<StripeCard>>
}

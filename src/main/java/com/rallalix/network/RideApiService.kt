/*
 * Declares the ride endpoints as a Retrofit interface: a Retrofit instance generates the
 * implementation and resolves each relative path against its base URL. Each braced path segment is
 * filled from the @Path argument with the matching name. The suspend methods return a Response, so
 * callers must check the HTTP status and body themselves, because a non-2xx reply arrives as a
 * Response rather than as an exception. getRideHistory is the exception to this pattern: it is not
 * suspend and returns a Call, which sends nothing until the caller executes or enqueues it.
 */
package com.rallalix.network

import com.rallalix.model.CompactRequest
import com.rallalix.model.Help
import com.rallalix.model.Message
import com.rallalix.model.Ratings
import com.rallalix.model.V2CompactRequest
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PreBookingResponse
import com.rallalix.network.Response.PriceResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.Feedback
import com.rallalix.network.request.PreBookingRequest
import com.rallalix.network.request.PriceRequest
import com.rallalix.network.request.RideRequestAction
import com.rallalix.network.request.Riderequest
import com.rallalix.network.request.TipRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RideApiService {
    /**
     * The Riderequest argument is serialized as the body by whichever converter the Retrofit
     * instance was built with, and the server's Riderequest comes back in the same shape.
     */
    @POST("riderequest")
    suspend fun postRideRequest(@Body riderequest: Riderequest): Response<Riderequest>?

    @GET("riderequest/{rid}/polyline/{pol}")
    suspend fun getRideRequest(@Path("rid") rid: Int, @Path("pol") pol:Int): Response<Riderequest>?

    @GET("riderequest/{rid}/details")
    suspend fun getRideRequestDetails(@Path("rid") rid: Int): Response<V2CompactRequest>?

    @GET("riderequest/history/{uid}/rider/{start}/{stop}")
    fun getRideHistory(@Path("uid") uid:Int, @Path("start") start: Int, @Path("stop") stop: Int
    ): Call<List<CompactRequest>>

    /**
     * Posts a RideRequestAction and expects an updated Riderequest back, the same type that the
     * creation and lookup calls return, so callers can replace their copy of the ride with the
     * result.
     */
    @POST("riderequest/action")
    suspend fun postRideRequestAction(@Body  reqa: RideRequestAction): Response<Riderequest>?

    @GET("riderequest/meter/{rid}/{action}")
    suspend fun getPriceForDriverRequest(@Path("rid") rid: Int?,@Path("action") action:String): Response<Riderequest>?

    @POST("riderequest/eta")
    suspend fun etaRequest(@Body etaRequest: EtaRequest): Response<EtaResponse>?

    @POST("riderequest/price")
    suspend fun estimatedPriceRequest(@Body priceRequest: PriceRequest): Response<PriceResponse>?

    @POST("")
    suspend fun getPriceForTip(@Body tipRequest: TipRequest): Response<Riderequest>?

    @GET("riderequest/chat/{rid}")
    suspend fun getChatMessages(@Path("rid") did: Long): Response<List<Message>>?

    @POST("riderequest/chat/{rid}")
    suspend fun postChatMessage(@Path("rid") did: Long, @Body msg: Message): Response<List<Message>>?

    @POST("riderequest/force")
    suspend fun postForcedRideRequest(@Body currentRide: Riderequest): Response<Riderequest>?

    @POST("feedback")
    suspend fun sendFeedback(@Body feed: Feedback): Response<com.rallalix.network.request.Feedback>?

    @GET("user/{did}/ratingdetails")
    suspend fun getDriverRatings(@Path("did") driverId: Int): Response<Ratings>?

    @POST("riderequest/help")
    suspend fun postHelp(@Body req: Help): Response<Help>?

    @POST("prebooking")
    suspend fun postPrebooking(@Body request: PreBookingRequest): Response<PreBookingResponse>?
}

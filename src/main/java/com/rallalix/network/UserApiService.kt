/*
 * Declares the user account endpoints for Retrofit, and every call resolves to a Response wrapping
 * a User, so the login, sign-up, PIN and profile steps all hand back the same model. Only
 * pinVerification sends a header: its token goes in the zegotoken header next to the PIN body.
 */
package com.rallalix.network

import com.rallalix.model.User
import com.rallalix.network.request.BootRequest
import com.rallalix.network.request.PinRequest
import com.rallalix.network.request.ReferralRequest
import com.rallalix.network.request.ResendPinRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApiService {
    @POST("user/login")
    suspend fun login(@Body br:BootRequest): Response<User>?

    @POST("user/validate")
    suspend fun pinVerification(@Header("zegotoken") token: String,@Body pinRequest: PinRequest): Response<User>?

    @POST("user/signup")
    suspend fun signUp(@Body bootRequest: BootRequest): Response<User>?

    @POST("user")
    suspend fun postUser(@Body u: User): Response<User>?

    @POST("user/silent")
    suspend fun silentLogin(@Body br: BootRequest): Response<User>?

    @POST("user/complete")
    suspend fun completeUser(@Body u: User): Response<User>?

    @POST("user/resend")
    suspend fun postResend(@Body rp: ResendPinRequest): Response<User>?

    @GET("user/{uid}")
    suspend fun getUserById(@Path("uid") uid: Int?): Response<User>?

    @POST("user/referral")
    suspend fun promoCode(@Body rf: ReferralRequest): Response<User>?
}

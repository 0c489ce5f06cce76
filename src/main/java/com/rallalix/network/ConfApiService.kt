/*
 * One Retrofit call that posts the device's BootRequest and receives a list of Conf entries.
 */
package com.rallalix.network

import com.rallalix.model.Conf
import com.rallalix.network.request.BootRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfApiService {
    @POST("conf")
    suspend fun postConf(@Body br: BootRequest): Response<List<Conf>>
}

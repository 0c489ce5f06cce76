/*
 * Posts a Position to the location endpoint and receives a Position back.
 */
package com.rallalix.network

import com.rallalix.model.Position
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApiService {
    @POST("location")
    suspend fun postLocation(@Body position: Position): Response<Position>
}

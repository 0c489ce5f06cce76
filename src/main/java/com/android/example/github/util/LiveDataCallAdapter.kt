/*
 * Adapts a Retrofit call into LiveData that starts the request when the LiveData first gains an
 * active observer, then emits one Resource built from either the response or the failure.
 */
package com.android.example.github.util

import androidx.lifecycle.LiveData
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Resource
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit adapter that converts the Call into a LiveData of Resource.
 */
class LiveDataCallAdapter<R : Any>(
        private val responseType: Type
) : CallAdapter<R, LiveData<Resource<R>>> {

    override fun responseType() = responseType

    override fun adapt(call:retrofit2.Call<R>): LiveData<Resource<R>> {
        return object : LiveData<Resource<R>>() {
            /**
             * This flag makes sure the call is enqueued only once. A Retrofit Call can be executed
             * only once, so later onActive calls, after observers leave and come back, must not
             * enqueue it again.
             */
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call:retrofit2.Call<R>, response: Response<R>) {
                            val apiResponse =com.rallalix.network.NetworkManager.decodeNetworkResponse(response)
                            // postValue passes the value to the main thread, so it works whichever
                            // thread delivers the callback.
                            postValue(apiResponse)
                        }

                        override fun onFailure(call: retrofit2.Call<R>, throwable: Throwable) {
                       // A failure carries no data, only the throwable wrapped in an ErrorObject.
                       val apiResponse = Resource.Error<R>(null, ErrorObject(throwable))
                            postValue(apiResponse)
                        }
                    })
                }
            }
        }
    }
}

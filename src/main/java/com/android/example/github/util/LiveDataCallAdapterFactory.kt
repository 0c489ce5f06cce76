/*
 * Lets Retrofit create LiveDataCallAdapter for service methods whose return type is
 * LiveData<Resource<T>>. It checks the return type one layer at a time and passes T on as the
 * response body type.
 */
package com.android.example.github.util

import androidx.lifecycle.LiveData
import com.rallalix.utils.Resource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A Retrofit Call Adapter Factory that creates [LiveDataCallAdapter]s for LiveData of Resource.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // check first that the return type is `LiveData`
        if (getRawType(returnType) != LiveData::class.java) {
            // Returning null tells Retrofit that this factory does not handle the type, so
            // Retrofit asks the next registered factory.
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != Resource::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // Example: for LiveData<Resource<User>>, observableType is Resource<User> and bodyType is
        // User.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(bodyType)
    }
}

/*
 * Models a result as success, loading or error, with companion factories building each state and
 * ErrorObject holding failure details.
 */
package com.rallalix.utils

/**
 * Because data is a var, it can be replaced after construction.
 */
sealed class Resource<T>(
    var data: T? = null,
    val error: ErrorObject? = null
) {
    companion object {
        fun <T> Success(value: T): Success<T> {
            return Resource.Success(value)
        }

        fun <T> Error(code: Int, msg: String): Error<T> {
            // This factory always leaves data null.
            return Resource.Error(null, ErrorObject(code, msg))
        }

        fun <T> Loading(data: T?): Loading<T> {
            return Resource.Loading(data)
        }
    }

    class Success<T>(data: T) : Resource<T>(data)

    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Error<T>(data: T? = null, error: ErrorObject? = null) : Resource<T>(data, error)

}

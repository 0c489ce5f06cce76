/*
 * Error value holding a numeric code and an optional message, with factories for common cases and
 * named constants for the codes. The 403, 404 and 503 factories reuse the HTTP status numbers as
 * codes and take localized text from resources, while the small codes mark local failures. Callers
 * tell errors apart by comparing code against these constants, as the two extension checks at the
 * end do.
 */
package com.rallalix.utils

import com.rallalix.R
import com.rallalix.application.ApplicationClass

class ErrorObject(var code: Int, var msg: String?){
    companion object {
        fun createDefaultError(msg: String = "Unknown Error") = ErrorObject(UNKNOWN_ERROR, msg)
        fun createPinUserNotFound() = ErrorObject(USER_NOT_FOUND, "User null")
        /**
         * Reads string resources through the application singleton, so ApplicationClass.instance
         * must already be set when this runs.
         */
        fun create503Error() = ErrorObject(SERVER_503_ERROR, ApplicationClass.instance.getString(R.string.error_503))
        fun create404Error() = ErrorObject(SERVER_404_ERROR, ApplicationClass.instance.getString(R.string.error_404))
        fun createLoggedInFromOtherDevices() = ErrorObject(SERVER_403_ERROR, ApplicationClass.instance.getString(R.string.logged_from_other_devices))

        val ERROR_CODE_MISSING_PAYMENT_METHOD = 135
        val ERROR_CODE_RIDE_NOT_PAID = 156
        val ERROR_CODE_MISSING_RIDE_TOO_SHORT = 121
        val ERROR_CODE_SERVICE_NOT_AVAILABLE_IN_THIS_AREA = 120
        val ERROR_CODE_NO_DRIVERS_AVAILABLE_IN_THE_AREA = 124
        val ERROR_CODE_DEVICE_BLACKLISTED = 101
        val ERROR_CODE_MISSING_RIDE_TOO_FAR_FROM_PICKUP = 139
        val NEW_APP_AVAILABLE = 105
        val USER_SERVICE_UPGRADED = 116
        val ACCOUNT_FB_EXISTS_ALREADY = 111
        val NETWORK_FAILURE = 1
        val SERVER_503_ERROR = 503
        val SERVER_404_ERROR = 404
        val SERVER_403_ERROR = 403
        val UNKNOWN_ERROR = 2
        val DB_NOT_EXIST = 3
        val USER_NOT_FOUND = 4
        val RIDE_NOT_FOUND = 5
    }

    /**
     * Every Throwable becomes NETWORK_FAILURE whatever its actual cause; localizedMessage may be
     * null, which the nullable msg accepts.
     */
    constructor(t: Throwable) : this(ErrorObject.NETWORK_FAILURE, t.localizedMessage)
}

/**
 * True only when code equals ACCOUNT_FB_EXISTS_ALREADY; the message plays no part.
 */
fun ErrorObject.isFBAccountAlreadyTaken(): Boolean{
    return code == ErrorObject.ACCOUNT_FB_EXISTS_ALREADY
}

fun ErrorObject.tooFarFromPickUp(): Boolean{
    return code == ErrorObject.ERROR_CODE_MISSING_RIDE_TOO_FAR_FROM_PICKUP
}

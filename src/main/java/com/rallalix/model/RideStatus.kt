/*
 * SerializedName maps the JSON value of a status code to its constant; for example 103 becomes
 * REALTIME_STATUS_PASSENGER_ONRIDE. status keeps the same number for code that needs the integer.
 */
package com.rallalix.model

import com.google.gson.annotations.SerializedName

/**
 * The rider's real time status; the server sends the number, Room stores it through
 * RideStatusConverter.
 */
enum class RideStatus(val status: Int) {
    /**
     * With Gson, a code that has no entry here, such as 106, deserializes to null.
     */
    @SerializedName("100") REALTIME_STATUS_PASSENGER_IDLE(100),
    @SerializedName("101") REALTIME_STATUS_PASSENGER_REQUEST_SENT(101),
    @SerializedName("102") REALTIME_STATUS_PASSENGER_WAITING_DRIVER(102),
    @SerializedName("103") REALTIME_STATUS_PASSENGER_ONRIDE(103),
    @SerializedName("104") REALTIME_STATUS_PASSENGER_PAYMENT_DUE(104),
    @SerializedName("105") REALTIME_STATUS_PASSENGER_FEEDBACK_DUE(105)
}

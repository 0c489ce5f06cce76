/*
 * Build-wide constants; isShofer, taken from the build flavor, picks region-specific values such
 * as the country code, start map position and UTC offset.
 */
package com.rallalix.utils

import com.google.android.gms.maps.model.LatLng
import com.rallalix.BuildConfig
import java.util.TimeZone

const val isShofer = BuildConfig.FLAVOR == "shofer"
const val UID = "uid"


val STRIPE_PUBLISHABLE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY"
/**
 * The system property rallalix.base_url points the app at another server (e.g. the backend replacement).
 */
val BASE_URL = System.getProperty("rallalix.base_url") ?: "https://v3.rideapp.example/ws/"
val GOOGLE_REQUEST_COUNTRY = if (isShofer) "au" else "us"
val DEFAULT_POSITION = if (isShofer) LatLng(-31.950275, 115.860114) else LatLng(30.425844, -87.215165)
/**
 * Can be read anywhere, but is writable only inside this file.
 */
var HELP_PHONE_NUMBER = "0800000000"
    private set
val DEFAULT_TIMEZONE = TimeZone.getDefault()
const val isEuropeanFormatTime = true
/**
 * Fixed to Perth for both flavors.
 */
val SPECIFIC_TIMEZONE = TimeZone.getTimeZone("Australia/Perth")
/**
 * Offset in seconds: 8 h × 3600 = 28800 for shofer, -5 h × 3600 = -18000 otherwise.
 */
val offsetHoursInSecondsFromUTC = if (isShofer) 28800 else -18000
const val DEBUG = false

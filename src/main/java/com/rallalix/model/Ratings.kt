package com.rallalix.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A driver's ratings by topic, their average and how many ratings there are.
 */
@Parcelize
data class Ratings(
    var cleanliness: Double = 0.0,
    var professionalism: Double = 0.0,
    var information: Double = 0.0,
    var customerservice: Double = 0.0,
    var average: Double = 0.0,
    var total: Int = 0,
    var uid: Int? = null,
    var avg: Float? = null
) : Parcelable

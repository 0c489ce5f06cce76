package com.rallalix.network.request

/**
 * The rider's rating of a driver (uid) for a ride (rid).
 */
data class Feedback(
    var rating: Int? = null,
    var reason: String? = null,
    var rid: Int? = null,
    var sender: Int? = null,
    var uid: Int? = null,
    var cleanliness: Int? = null,
    var professionalism: Int? = null,
    var information: Int? = null,
    var customerservice: Int? = null
)

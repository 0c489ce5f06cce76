/*
 * Pairs the UserRepository with one driver id, so the ratings request can be handed around and run
 * by calling fetch.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.repository.UserRepository

class DriverRatingsFetcher(private val userRepository: UserRepository, private val driverId: Int) {

    /**
     * Stays on the caller's dispatcher; DriverRatingsLoader moves it onto IO.
     */
    suspend fun fetch() = userRepository.getDriverRatings(driverId)

}

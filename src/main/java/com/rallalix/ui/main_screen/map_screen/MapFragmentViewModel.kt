/*
 * Exposes the signed-in user's last known position from LocationRepository as LiveData, with each
 * value wrapped in an Event.
 */
package com.rallalix.ui.main_screen.map_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.rallalix.model.Position
import com.rallalix.repository.LocationRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event

class MapFragmentViewModel : BaseViewModel() {
    private val locationRepository = LocationRepository()
    /**
     * readUser() must return a user when the view model is built, or the !! throws during
     * construction.
     */
    val lastLocation: LiveData<Event<Position?>> = locationRepository.getLastLocation(locationRepository.pref.readUser()?.id!!).map { position ->
        Event(position)
    }
}

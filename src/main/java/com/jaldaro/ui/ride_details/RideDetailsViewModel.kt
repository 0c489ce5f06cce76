/*
 * Fetches the details of the ride whose id was given at construction and publishes the
 * repository's Resource result through read-only LiveData, showing the base class's progress bar
 * during the fetch.
 */
package com.jaldaro.ui.ride_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallalix.model.V2CompactRequest
import com.rallalix.repository.RideRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Resource
import kotlinx.coroutines.launch

class RideDetailsViewModel(val rid:Int,val rideRepository: RideRepository):BaseViewModel() {

    private val _rideDetails = MutableLiveData<Resource<V2CompactRequest>>()
    val rideDetails: LiveData<Resource<V2CompactRequest>> = _rideDetails
    fun getDetails(){
        setProgressBar(true)
        viewModelScope.launch {
            val res = rideRepository.getRideDetails(rid)
            _rideDetails.postValue(res)
            // The progress bar is hidden only after the result is posted; leaving viewModelScope
            // cancels this coroutine.
            setProgressBar(false)
        }
    }

}

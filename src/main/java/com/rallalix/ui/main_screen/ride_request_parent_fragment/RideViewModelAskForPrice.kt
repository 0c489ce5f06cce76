/*
 * Asks for a price off the main thread and posts any failure as a generic-error event. On success
 * it stores a copy of the response in the composer helper and switches the UI to the Service
 * state.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.PriceRequest
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RideViewModel.loadPrice(priceRequest: PriceRequest) {
    val result = withContext(Dispatchers.IO) { rideRepository.askPrice(priceRequest) }
    when (result) {
        !is Resource.Success -> {
            _genericError.postValue(result.error!!.asEvent())
        }
        else -> {
            // A success without data returns early, so the UI stays in its current state.
            if (result.data == null) {
                return
            }
            rideRequestComposerHelper.updatePriceResponse(result.data!!.copy())
            updateUiState(UiState.Service)
        }
    }
}

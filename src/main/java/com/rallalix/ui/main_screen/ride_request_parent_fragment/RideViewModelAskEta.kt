/*
 * Fetches an ETA off the main thread, then either posts the failure as a generic-error event or
 * passes the response to the composer helper and re-emits the current UI state.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import com.rallalix.network.request.EtaRequest
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import com.rallalix.utils.updateTransientAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RideViewModel.loadEta(req: EtaRequest) {
    val result = withContext(Dispatchers.IO) { rideRepository.askEta(req) }
    when (result) {
        !is Resource.Success -> {
            _genericError.postValue(result.error!!.asEvent())
        }
        else -> {
            // A success without data ends here, so neither the helper nor the UI state changes.
            val response = result.data?:return

            // The last argument tells the helper whether the ETA is for the pickup, based on the
            // current UI state.
            rideRequestComposerHelper.updateTransientAddress(
                response,
                req,
                uistate == UiState.Pickup)

            updateUiState(uistate)

        }
    }
}

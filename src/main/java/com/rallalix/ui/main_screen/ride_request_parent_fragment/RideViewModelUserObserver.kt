/*
 * Handles each user update in two stages. If the realtime status has become idle while a ride
 * request is held, the request is cleared and a dialog event is posted for the aborted or
 * timed-out statuses. After that, an unchanged status (once isInit is false) only copies the
 * coordinates and refreshes on-ride or waiting screens. Any other update starts a coroutine that
 * either resets to no ride or reloads the current ride from the database.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.rallalix.model.RideStatus
import com.rallalix.model.User
import com.rallalix.model.fromRtstatusToUIState
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.utils.asEvent
import kotlinx.coroutines.launch

internal class RideViewModelUserObserver(private val viewModel: RideViewModel) : Observer<User> {
     override fun onChanged(user: User) {


        if (user.rtstatus == RideStatus.REALTIME_STATUS_PASSENGER_IDLE && viewModel.currentRideRequest != null) {
            val abortedStatus = viewModel.currentRideRequest!!.status!!
            // The request is cleared before the dialog is posted, so a later idle update fails the
            // check above and does not show the dialog again.
            viewModel.currentRideRequest = null

            when (abortedStatus) {
                RideRequestStatus.REQUEST_STATUS_DRIVER_ABORTED -> {
                    viewModel._showDialogObservable.postValue(abortedStatus.asEvent())
                }
                RideRequestStatus.REQUEST_TIME_OUT -> {
                    viewModel._showDialogObservable.postValue(abortedStatus.asEvent())
                }
                RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED -> {
                    viewModel._showDialogObservable.postValue(abortedStatus.asEvent())

                }
                else -> Unit

            }
        }

        // While isInit is still true, the full reload below runs even if the status has not
        // changed.
        if (!viewModel.isInit && viewModel.user?.rtstatus == user.rtstatus) {
            //RT status has NOT been changed the position of the driver may got changed.
            viewModel.user?.llat = user.llat
            viewModel.user?.llon = user.llon
            when (viewModel.uistate) {
                UiState.Onride, UiState.WaitingForDriver -> {
                    viewModel.updateUiState(viewModel.uistate)
                }
                else -> {
                    return
                }
            }

        }
        else{
            viewModel.viewModelScope.launch {
                if (user.current == null) {
                    // With no current ride, the present UI state is re-emitted, and the new user
                    // is cached and pushed to mediatorLiveData.
                    viewModel._uistateObservable.postValue(viewModel.uistate.asEvent())
                    viewModel.currentRideRequest = null
                    viewModel.user = user
                    viewModel.mediatorLiveData.postValue(user)
                    viewModel.isInit = false
                } else {
                    viewModel.currentRideRequest = viewModel.rideRepository.getRideInfoFromDb(user.current!!)
                    // If the database has no ride for this id, the UI state and cached user stay
                    // as they were, but isInit is still cleared.
                    if (viewModel.currentRideRequest != null) {
                        val uistate = user.fromRtstatusToUIState()
                        viewModel.updateUiState(uistate)
                        viewModel.user = user
                    }
                    viewModel.isInit = false
                }

            }

        }
    }

}

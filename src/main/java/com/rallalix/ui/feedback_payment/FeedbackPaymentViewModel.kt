/*
 * Loads one ride by its id when created, exposes it to a feedback-and-payment screen, reprices it
 * as a tip percentage is picked, and submits payment together with feedback. The init block fills
 * rideRequestObservable and ridePrice off the main thread; the getters and payAndRate read that
 * cached value, so before loading ends they return null, a default or an error action. Results
 * reach the screen as one-shot events on actionsObservable.
 */
package com.rallalix.ui.feedback_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallalix.network.request.Feedback
import com.rallalix.network.request.RideAction
import com.rallalix.network.request.Riderequest
import com.rallalix.network.request.createRequestAction
import com.rallalix.network.request.mustPay
import com.rallalix.network.request.price
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackPaymentViewModel(val rid: Int) : BaseViewModel() {

    private val userRepository = UserRepository()
    private val rideRepository = RideRepository()
    private val cardRepository = CardsRepository()

    private var _rideRequestObservable: MutableLiveData<Riderequest> = MutableLiveData()
    var rideRequestObservable: LiveData<Riderequest> = _rideRequestObservable

    private var _actionsObservable: MutableLiveData<Event<FeedBackPaymentActions>> =
        MutableLiveData()
    var actionsObservable: LiveData<Event<FeedBackPaymentActions>> =
        _actionsObservable

    var uid: Int? = null
    var ridePrice: Int = 0
    var tipSelected: Int = 0

    var preferredCard = cardRepository.getPreferredCard()

    /**
     * The progress bar wraps the load; a failed request leaves the observable set to null and
     * ridePrice at 0, and uid comes from the stored user.
     */
    init {
        viewModelScope.launch {
            setProgressBar(true)
            _rideRequestObservable.value = withContext(Dispatchers.IO){
                var data: Riderequest? = null
                uid = userRepository.readUser()?.id

                val rideResponse = rideRepository.getRideInfo(rid, false, 0)
                if (rideResponse is Resource.Success) {
                    data = rideResponse.data
                    data?.let {
                        ridePrice = it.price
                    }
                }
                return@withContext data
            }
            setProgressBar(false)
        }
    }

    /**
     * With ridePrice 20 and tipSelected 15 this gives 20 * 1.15 = 23.0.
     */
    private fun computePriceWithTip(): Float{
        return ridePrice * (1+(tipSelected.toFloat()/100f))
    }

    fun getNewPriceWithTip(tip: Int) {
        tipSelected = tip
        _actionsObservable.value = FeedBackPaymentActions.priceWithTipSelectedAction(computePriceWithTip()).asEvent()
    }

    fun hasToPay(): Boolean{
        return _rideRequestObservable.value?.mustPay() ?: false
    }
    fun getDriverProfileImg(): String? {
        return _rideRequestObservable.value?.driver?.userimg
    }

    fun getDriverName(): String? {
        return _rideRequestObservable.value?.driver?.name
    }

    fun getRating(): String {
        // A missing driver or rating shows as 5.0, formatted in the default locale.
        return String.format("%.1f", _rideRequestObservable.value?.driver?.rating ?: 5.0)
    }

    fun payAndRate(feed: Feedback) {
        setProgressBar(true)
        val requestAction = rideRequestObservable.value?.createRequestAction(
            RideAction.RIDER_PAY_ACTION
        )
        // The tip is truncated to whole units, for example ridePrice 9 with a 15 percent tip gives
        // 1.35, stored as 1.
        if(requestAction != null){
            val rid = requestAction.rid
            val riderId = requestAction.uid
            // tip amount as a percentage of the ride price
            requestAction.tip = (ridePrice * tipSelected / 100f).toInt()
            feed.rid = rid
            // The feedback targets the driver, while its sender is the rider id taken from the
            // request action.
            feed.uid = rideRequestObservable.value?.driver?.did
            feed.sender = riderId
            requestAction.feedback = feed
            viewModelScope.launch {
                val payAndRateResponse = withContext(Dispatchers.IO){
                    rideRepository.payAndRate(
                        requestAction
                    )
                }
                setProgressBar(false)
                _actionsObservable.value =
                    FeedBackPaymentActions.payAndRateAction(payAndRateResponse).asEvent()
            }
        }else{
            // With no ride loaded, the error goes out as the same payAndRate action, so the screen
            // handles success and failure through one path.
            setProgressBar(false)
            _actionsObservable.value =
                (FeedBackPaymentActions.payAndRateAction(Resource.Error(
                    null, ErrorObject(-34, "Impossible to end this ride. No data available"))
                )).asEvent()
        }

    }
}

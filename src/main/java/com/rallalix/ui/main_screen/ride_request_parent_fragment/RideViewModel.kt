/*
 * Drives a ride-request screen through UiState steps (Pickup, DropOff, Service, WaitingAnswer,
 * WaitingForDriver, Onride) and exposes the results as LiveData, most of them wrapped in one-shot
 * Event objects. Address choices, the selected service and the card build up in a
 * RideRequestComposerHelper. Once both pickup and drop-off are confirmed, price and ETA are
 * fetched together and the screen moves to Service. A MediatorLiveData merges the preferred card,
 * the stored ride and the user into local fields. restoreState must run first in init, because the
 * mediator callbacks read the lateinit uistate.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.rallalix.model.Address
import com.rallalix.model.Position
import com.rallalix.model.Ratings
import com.rallalix.model.RideStatus
import com.rallalix.model.Service
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.model.userPositionAsLatLng
import com.rallalix.model.reset
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PreBookingResponse
import com.rallalix.network.Response.PriceResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.Feedback
import com.rallalix.network.request.PriceRequest
import com.rallalix.network.request.RideAction
import com.rallalix.network.request.RideRequestAction
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.ui.main_screen.ride_address_selection.TypeAddressRide
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.RideRequestComposerHelper
import com.rallalix.utils.asEvent
import com.rallalix.utils.convertFromUiStateToTypeRideAddress
import com.rallalix.utils.hasServicesAvailable
import com.rallalix.utils.nextStep
import com.rallalix.utils.updateServicesAndDrivers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class RideViewModel(savedState: Bundle? = null) : BaseViewModel() {

    /*Callsources*/

    internal val userRepository = UserRepository()
    internal val rideRepository = RideRepository()
    private val locationRepository = LocationRepository()
    private val cardsRepository = CardsRepository()

    /**
     * Requires a stored user with a non-null id; otherwise building the view model throws
     * NullPointerException.
     */
    internal val uid = userRepository.readUser()?.id ?: throw NullPointerException()

    private val lastLocationSource: LiveData<Position?> = locationRepository.getLastLocation(uid)


    /*LiveData Data*/

    private val _rideRequestObservable = MutableLiveData<Resource<Riderequest>>()
    var rideRequestObservable: LiveData<Resource<Riderequest>> = _rideRequestObservable

    private val _rideRequestAction = MutableLiveData<Event<Resource<RideRequestAction>>>()
    var rideRequestAction: LiveData<Event<Resource<RideRequestAction>>> = _rideRequestAction

    private val _etaResponse = MutableLiveData<Event<Resource<EtaResponse>>>()
    var etaResponse: LiveData<Event<Resource<EtaResponse>>> = _etaResponse

    private val _priceResponse = MutableLiveData<Event<Resource<PriceResponse>>>()
    var priceResponse: LiveData<Event<Resource<PriceResponse>>> = _priceResponse

    /**
     * Internal rather than private, so other classes in the module can post screen states here
     * directly.
     */
    internal val _uistateObservable = MutableLiveData<Event<UiState>>()
    var uistateObservable: LiveData<Event<UiState>> = _uistateObservable

    internal val _showDialogObservable = MutableLiveData<Event<RideRequestStatus>?>()
    var showDialogObservable: LiveData<Event<RideRequestStatus>?> = _showDialogObservable

    internal val _getDriverRatingsObservable = MutableLiveData<Event<Ratings>>()
    var getDriverRatingsObservable: LiveData<Event<Ratings>> =
        _getDriverRatingsObservable


    /*Local Data*/

    var currentRideRequest: Riderequest? = null

    /**
     * Set by restoreState in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uistate: UiState

    var userCards: StripeCard? = null

    /**
     * Its sources only deliver while the mediator has an active observer, so userCards,
     * currentRideRequest and user stay unset until the UI observes it.
     */
    var mediatorLiveData: MediatorLiveData<User> = MediatorLiveData()

    var user: User? = null

    var rideRequestComposerHelper = RideRequestComposerHelper()


    internal val _genericError = MutableLiveData<Event<ErrorObject>>()
    var genericError: LiveData<Event<ErrorObject>> = _genericError

    internal val _prebookingRequest = MutableLiveData<Event<Resource<PreBookingResponse>>>()
    var prebookingRequest: LiveData<Event<Resource<PreBookingResponse>>> = _prebookingRequest

    /**
     * forceRefresh sets this back to true before it re-posts the current state.
     */
    var isInit: Boolean = true

    /**
     * Chooses the route for the current step. Service uses the priced route, WaitingAnswer the
     * ride's own polyline, and WaitingForDriver and Onride the ride's approach. Any other state,
     * or missing data, yields an empty string.
     */
    val polyline: String
        get() = if (uistate == UiState.Service) {
            rideRequestComposerHelper.priceResponse?.polyline ?: ""
        } else if (uistate == UiState.WaitingAnswer) {
            currentRideRequest?.polyline ?: ""
        } else if (uistate == UiState.WaitingForDriver || uistate == UiState.Onride) {
            currentRideRequest?.approach ?: ""
        } else
            ""


    init {
        restoreState(savedState)
        // The preferred card is copied into the composer each time it changes; in Service the
        // state is re-posted so the screen redraws with the new card.
        mediatorLiveData.addSource(cardsRepository.getPreferredCard()) {
            userCards = it
            setSelectedCardInRideComposer()
            if (uistate == UiState.Service) updateUiState(uistate)
        }

        // Mirrors the ride stored in the database, which polyline and rateDriver read.
        mediatorLiveData.addSource(rideRepository.getRideInfoFromDbLiveData()) {
            currentRideRequest = it
        }

        // Each user emission is wrapped in an Event and handled through EventObserver:
        // RideViewModelUserObserver turns its ride status into the screen state. The first user
        // asks an ETA for its position; later polls leave the point that the rider set.
        mediatorLiveData.addSource(userRepository.readUserByIdLiveData(uid).map {
            it?.asEvent()
        }, EventObserver<User> {
            Timber.d("There is a mapping here")
            // Captured before RideViewModelUserObserver runs; onMapPositionChanged reads
            // user.rtstatus, so it does nothing unless the observer has stored the user.
            val opening = user == null
            RideViewModelUserObserver(this).onChanged(it)
            if (opening) onMapPositionChanged(it.userPositionAsLatLng())
        })
    }


    /* Common Function */

    fun askEta(req: EtaRequest) {

        // On success the ETA updates the composer's services and drivers and is kept as a separate
        // copy. The result, success or error, is posted to _etaResponse either way.
        viewModelScope.launch {
            setProgressBar(true)
            rideRepository.askEta(req).let {
                setProgressBar(false)
                if (it is Resource.Success) {
                    rideRequestComposerHelper.updateServicesAndDrivers(it.data!!.copy())
                    rideRequestComposerHelper.etaResponse = it.data?.copy()
                }
                _etaResponse.postValue(it.asEvent())
            }
        }

    }

    fun askForPrice(req: PriceRequest) {

        // Unlike askEta, a successful price is not posted to _priceResponse; it is stored in the
        // composer and moves the screen to Service. Only failures reach _priceResponse.
        viewModelScope.launch {
            setProgressBar(true)
            rideRepository.askPrice(req).let {
                setProgressBar(false)
                if (it is Resource.Success) {
                    rideRequestComposerHelper.updatePriceResponse(it.data!!)
                    updateUiState(UiState.Service)
                } else {
                    _priceResponse.postValue(it.asEvent())
                }
            }
        }
    }


    /**
     * In Pickup or DropOff, a non-null address sets both its transient and its kept copy, and a
     * null one resets the existing objects in place. In Service, addresses are only overwritten,
     * and a fetch starts when both are confirmed. Any other state is ignored.
     */
    fun setAddressToRide(pickUpAddress: Address?, dropOffAddress: Address?, uist: UiState) {
        when (uist) {
            UiState.Pickup, UiState.DropOff -> {

                if (dropOffAddress != null) {
                    rideRequestComposerHelper.apply {
                        transientDropOffAddress = dropOffAddress
                        this.dropOffAddress = dropOffAddress
                    }

                } else {
                    // reset() mutates the existing Address objects rather than clearing the
                    // references, so anything else holding them sees the change.
                    rideRequestComposerHelper.dropOffAddress?.reset()
                    rideRequestComposerHelper.transientDropOffAddress?.reset()
                }

                if (pickUpAddress != null) {
                    rideRequestComposerHelper.apply {
                        transientpickUpAddress = pickUpAddress
                        this.pickUpAddress = pickUpAddress
                    }
                } else {
                    rideRequestComposerHelper.pickUpAddress?.reset()
                    rideRequestComposerHelper.transientpickUpAddress?.reset()
                }

                updateUiState(uist)
            }

            UiState.Service -> {
                if (pickUpAddress != null) {
                    rideRequestComposerHelper.transientpickUpAddress = pickUpAddress.copy()
                    rideRequestComposerHelper.pickUpAddress = pickUpAddress.copy()
                }
                if (dropOffAddress != null) {
                    rideRequestComposerHelper.transientDropOffAddress = dropOffAddress
                    rideRequestComposerHelper.dropOffAddress = dropOffAddress
                }
                if (rideRequestComposerHelper.dropOffConfirmed && rideRequestComposerHelper.pickUpConfirmed) {
                    try {
                        viewModelScope.launch(Dispatchers.IO) { fetchEtaAndPrice() }
                    } catch (e: Exception) {
                        Timber.e(e)
                        _genericError.postValue(ErrorObject(e).asEvent())
                    }
                }

            }
            else -> return
        }
    }

    /**
     * postValue lets this run from the IO coroutines in fetchEtaAndPrice. Several posts before the
     * main thread delivers them keep only the last state.
     */
    fun updateUiState(st: UiState) {
        uistate = st
        _uistateObservable.postValue(uistate.asEvent())
    }

    /**
     * The two requests run concurrently on viewModelScope, and both are awaited before anything is
     * applied. The composer changes only if both succeed. If the ETA failed, its error is
     * reported; otherwise the price error is. For example, ETA success plus price error posts the
     * price error.
     */
    suspend fun fetchEtaAndPrice() {
        val priceRequest = viewModelScope.async {
            rideRepository.askPrice(rideRequestComposerHelper.createPriceRequest())
        }
        val etaRequest = viewModelScope.async {
            rideRepository.askEta(rideRequestComposerHelper.createEtaRequest())
        }
        val priceResult = priceRequest.await()
        val etaResult = etaRequest.await()
        setProgressBar(false)
        if (priceResult is Resource.Success && etaResult is Resource.Success) {
            rideRequestComposerHelper.updateServicesAndDrivers(etaResult.data!!.copy())
            rideRequestComposerHelper.etaResponse = etaResult.data!!.copy()
            rideRequestComposerHelper.updatePriceResponse(priceResult.data!!)
            updateUiState(UiState.Service)
        } else if (etaResult is Resource.Error) {
            _genericError.postValue(etaResult.error!!.asEvent())
        } else {
            _genericError.postValue(priceResult.error!!.asEvent())
        }

    }


    /**
     * Reloads the ETA for a new map point only while the user's realtime status is passenger idle
     * and the screen is picking an address; in every other case it does nothing.
     */
    fun onMapPositionChanged(newLatLng: LatLng) {
        user?.rtstatus?.let {
            when (it) {
                RideStatus.REALTIME_STATUS_PASSENGER_IDLE -> {
                    when (uistate) {
                        UiState.Pickup, UiState.DropOff -> {
                            viewModelScope.launch { loadEta(EtaRequest(newLatLng)) }
                        }
                        else -> {

                        }
                    }
                }
                else -> {

                }
            }
        }
    }


    /**
     * Confirms the address for the current step. Once both ends are confirmed, price and ETA are
     * fetched behind the progress bar; otherwise the composer's nextStep picks the next screen.
     */
    fun confirmAddress() {
        if (uistate == UiState.Pickup) {
            rideRequestComposerHelper.confirmPickUp()
        } else if (uistate == UiState.DropOff) {
            rideRequestComposerHelper.confirmDropOff()
        }

        if (rideRequestComposerHelper.pickUpConfirmed && rideRequestComposerHelper.dropOffConfirmed) {
            try {
                viewModelScope.launch(Dispatchers.IO) {
                    setProgressBar(true)
                    fetchEtaAndPrice()
                }
            } catch (e: Exception) {
                _genericError.postValue(ErrorObject(e).asEvent())
            }
        } else
            updateUiState(rideRequestComposerHelper.nextStep())
    }

    /**
     * Sets uistate directly and clears the data of the step being returned to. Returning to
     * DropOff also drops the selected service, since its price depended on the old destination.
     * States other than the three address steps change uistate without posting anything.
     */
    fun resetToState(uist: UiState) {

        uistate = uist
        when (uistate) {
            UiState.Pickup -> {
                rideRequestComposerHelper.transientpickUpAddress.reset()
                rideRequestComposerHelper.pickUpAddress?.reset()
                _uistateObservable.postValue(uistate.asEvent())
            }
            UiState.DropOff -> {
                rideRequestComposerHelper.transientDropOffAddress.reset()
                rideRequestComposerHelper.dropOffAddress?.reset()
                rideRequestComposerHelper.serviceSelected = null
                _uistateObservable.postValue(uistate.asEvent())
            }
            UiState.Service -> {
                _uistateObservable.postValue(uistate.asEvent())
            }
            else -> {
            }
        }
    }


    fun getPickUpAddress() = rideRequestComposerHelper.pickUpAddress

    fun getDropOffAddress() = rideRequestComposerHelper.dropOffAddress


    fun hasServicesAvailable() = rideRequestComposerHelper.hasServicesAvailable()

    /**
     * Maps the current step to the address type used by the address selection screen.
     */
    fun getTypeRideAddress(): TypeAddressRide = rideRequestComposerHelper.convertFromUiStateToTypeRideAddress(uistate)

    /*Address and nested Fragments*/

    fun fetchInfoForService(serviceSelected: Service) {
        setProgressBar(true)
        rideRequestComposerHelper.apply {
            this.serviceSelected = serviceSelected.copy()
            viewModelScope.launch { loadPrice(createPriceRequest()) }
        }
        setProgressBar(false)
    }

    /**
     * Only the two waiting states accept an action; in any other state the call is a no-op and the
     * progress bar is left untouched.
     */
    fun sendRideRequestAction(rideAction: RideAction, reason: String? = null) {
        when (uistate) {
            UiState.WaitingAnswer -> {
                setProgressBar(true)
                viewModelScope.launch { sendActionForWaitingState(rideAction, reason) }
            }
            UiState.WaitingForDriver -> {
                setProgressBar(true)
                viewModelScope.launch { sendActionWaitingForDriverState(rideAction, reason) }
            }
            else -> {
            }
        }

    }


    /**
     * The flag is passed unchanged to RideRequestLoader, which receives this view model.
     */
    fun postRideRequest(force: Boolean) {

        setProgressBar(true)
        viewModelScope.launch {
            RideRequestLoader(this@RideViewModel, force).load()
        }
    }


    fun postPreBooking() {
        setProgressBar(true)
        viewModelScope.launch {
            PreBookingLoader(this@RideViewModel).load()
        }
    }


    /**
     * Order matters here. The new composer starts without a card, so the preferred card is copied
     * back in before returning to Pickup. Stored ride data is cleared afterwards in a coroutine.
     */
    fun cancelRide() {
        currentRideRequest = null
        initNewRideRequest()
        setSelectedCardInRideComposer()
        updateUiState(UiState.Pickup)
        viewModelScope.launch {
            rideRepository.clearAll()
        }
    }

    /**
     * Shows the progress bar before launching the rateDriver call below, which takes the assembled
     * Feedback object.
     */
    fun rateDriver(rating: Int, reason: String?) {
        setProgressBar(true)
        val feedback = Feedback()
        feedback.rating = rating
        feedback.reason = reason
        // The feedback is tied to the current ride, and its sender and uid are both the ride's
        // pid.
        feedback.rid = currentRideRequest?.id
        feedback.sender = currentRideRequest?.pid
        feedback.uid = currentRideRequest?.pid
        viewModelScope.launch {
            rateDriver(feedback)
        }
    }

    /**
     * Reads keys tag1.en up to tag(number−1).en, because until excludes number. With number = 4 it
     * returns three strings; with number ≤ 1 it returns an empty list.
     */
    fun getReasons(forTag: String, number: Int): List<String> {
        val list = mutableListOf<String>()
        for (i in 1 until number) {
            list.add(userRepository.pref.getGlobalConfParam(forTag + i + ".en"))
        }
        return list
    }

    /**
     * If the last ratings belong to the same driver, they are re-emitted in a fresh Event, so
     * observers get them again without a network call. This branch uses setValue, so it must run
     * on the main thread.
     */
    fun getDriverRatings(driverId: Int) {
        setProgressBar(true)

        //Try to avoid double calls for the same driver
        if (_getDriverRatingsObservable.value?.peekContent()?.uid == driverId) {
            this._getDriverRatingsObservable.value = _getDriverRatingsObservable.value!!.peekContent().asEvent()
            setProgressBar(false)
            return
        }

        viewModelScope.launch {
            DriverRatingsLoader(this@RideViewModel, driverId).load()
        }
    }

    /**
     * Re-posts the unchanged state so observers redraw the current step.
     */
    fun forceRefresh() {
        isInit = true
        updateUiState(uistate)
    }

    fun setSelectedCardInRideComposer() {
        rideRequestComposerHelper.selectedCard = userCards
    }

    /**
     * Replaces the composer and discards every address, service and card it held; callers must
     * re-apply the card themselves.
     */
    fun initNewRideRequest() {
        rideRequestComposerHelper = RideRequestComposerHelper()
    }

    /**
     * The composer is saved only for the three address steps, while the state itself is always
     * saved. After a ride request exists, only the state survives.
     */
    fun saveState(outState: Bundle): Bundle {
        when (uistate) {
            UiState.Pickup,
            UiState.DropOff,
            UiState.Service,
            -> {
                outState.putParcelable("rideRequestComposerHelper", rideRequestComposerHelper)
            }
            else -> {
            }
        }

        outState.putSerializable("uistate", uistate)
        return outState
    }

    fun restoreState(savedState: Bundle?) {
        // With no bundle, the screen starts at Pickup. For address steps the saved composer is
        // restored, or a new one is made if none was saved. Other states keep the composer from
        // the field initializer, which runs before init.
        uistate = savedState?.let { it.getSerializable("uistate") as UiState } ?: UiState.Pickup
        when (uistate) {
            UiState.Pickup,
            UiState.DropOff,
            UiState.Service,
            -> {
                rideRequestComposerHelper = (savedState?.getParcelable("rideRequestComposerHelper")
                    ?: RideRequestComposerHelper())
            }
            else -> {
            }
        }
    }

}

/*
 * Holds the state for choosing the pickup and drop-off ends of a ride, and feeds address
 * suggestions and geocoded results to observers through LiveData. On creation it reads the stored
 * user, starts observing the last known position, loads the user from the database and posts the
 * saved addresses as the first suggestion list. A non-blank search term fetches predictions,
 * biased by the other end's coordinates or by the device position. A chosen suggestion goes
 * through geocodeAddress, which writes the result into the end named by whichChange.
 * changeTypeAddress switches that end, and onCleared removes the forever observer added during
 * loading.
 */
package com.rallalix.ui.main_screen.ride_address_selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.rallalix.model.Address
import com.rallalix.model.Position
import com.rallalix.model.User
import com.rallalix.model.isGeocoded
import com.rallalix.model.isType
import com.rallalix.model.isValidAddressForRide
import com.rallalix.model.toSearchFormat
import com.rallalix.network.Response.GeoCodeResponse
import com.rallalix.network.request.GeoCodeRequest
import com.rallalix.network.request.GoogleRequest
import com.rallalix.repository.AddressRepository
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.rallalix.utils.asEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * whichChange decides which end searches, blank-term resets and geocoding results act on; the two
 * addresses are mutable and replaced as the rider edits.
 */
class RideAddressSelectionViewModel(
    var pickUpAddress: Address?,
    var dropOffAddress: Address?,
    var whichChange: TypeAddressRide = TypeAddressRide.PICKUP
) :
    BaseViewModel() {

    /**
     * Loaded from the database in init; while it is null, refreshUserAddress does nothing.
     */
    var user:User?=null

    val addressRepository: AddressRepository
    val userRepository: UserRepository
    val locationRepository:LocationRepository

    /**
     * Receives values only from geocodeAddress, so observers see pickup changes that come from
     * geocoding and not direct assignments to pickUpAddress.
     */
    internal var _pickUpAddressObservable:MutableLiveData<Address> = MutableLiveData()
    var pickUpAddressObservable : LiveData<Address> = _pickUpAddressObservable

    internal var _dropOffAddressObservable:MutableLiveData<Address> = MutableLiveData()
    var dropOffAddressObservable : LiveData<Address> = _dropOffAddressObservable


    /**
     * Saved addresses as ordered by retrieveUserAddress; they are the default suggestions for a
     * blank search or clearResults and the source for getAddressByType.
     */
    internal var _userAddresses: MutableList<Address> = mutableListOf()
    internal val _suggestionResponse: MutableLiveData<Event<Resource<List<Address>>>> = MutableLiveData()
    val suggestionResponse: LiveData<Event<Resource<List<Address>>>> = _suggestionResponse

    internal val _geocodingResponse: MutableLiveData<Event<Resource<GeoCodeResponse>>> = MutableLiveData()
    val geocodingResponse: LiveData<Event<Resource<GeoCodeResponse>>> = _geocodingResponse

    /**
     * Starts with the constructor's whichChange so observers get the initial end without a call to
     * changeTypeAddress.
     */
    private val _type: MutableLiveData<Event<TypeAddressRide>> = MutableLiveData(Event(whichChange))
    val type: LiveData<Event<TypeAddressRide>> = _type

    /**
     * Assigned only inside init's coroutine, which is why onCleared checks isInitialized before
     * using it.
     */
    lateinit var userPositionLivedata: LiveData<Position?>
    var userPosition:Position?=null

    /**
     * Keeps the latest position as the fallback bias point when the other end of the ride has no
     * coordinates.
     */
    val positionObserver: Observer<Position?> = Observer<Position?> { p ->
        userPosition = p
    }

    /**
     * Repositories must exist before init() runs, because it reads the stored user and launches
     * loading through them.
     */
    init {
        addressRepository = AddressRepository()
        userRepository = UserRepository()
        locationRepository= LocationRepository()
        init()
    }

    /**
     * Does nothing when no user is stored or its id gives no Int; otherwise the coroutine's steps
     * run in order and the suggestions are posted only after the saved addresses are loaded.
     */
    fun init(){
        _userAddresses.clear()
        userRepository.pref.readUser()?.let { _u: User ->
            _u.id?.toInt()?.let { _id: Int ->
                viewModelScope.launch {
                    setProgressBar(true)
                    // observeForever is used because the view model has no lifecycle owner; the
                    // observer is removed in onCleared.
                    userPositionLivedata = locationRepository.getLastLocation(_id)
                    userPositionLivedata.observeForever(positionObserver)
                    user = withContext(Dispatchers.IO){
                        userRepository.getUserFromDb(_id)
                    }
                    _userAddresses = retrieveUserAddress(_id)
                    _suggestionResponse.postValue(Event(Resource.Success(_userAddresses.toList())))
                    setProgressBar(false)
                }
            }
        }
    }

    fun refreshUserAddress(){
        user?.id?.toInt()?.let{ _id:Int ->
            setProgressBar(true)
            viewModelScope.launch(Dispatchers.IO) {
                // The previous list is kept so its entries can be told apart from search results
                // in the current suggestions.
                val _oldAddresses = _userAddresses
                _userAddresses = retrieveUserAddress(_id)
                // Nothing is posted when no suggestion data has been posted yet. The saved
                // addresses shown before are replaced by the new ones, the other suggestions stay.
                _suggestionResponse.value?.peekContent()?.data?.let { _data ->
                    val _newAddress = _userAddresses.toMutableList()
                    // Example: old saved [H, W], shown [H, W, X], new saved [H2] gives [H2, X];
                    // entries are matched by equality.
                    _newAddress.addAll(_data - _oldAddresses)
                    _suggestionResponse.postValue(Event(Resource.Success(_newAddress.toList())))
                }
                setProgressBar(false)
            }
        }

    }

    /**
     * Returns an empty list when the repository fails or has no data; each address is put in
     * search format and the first valid home and work are moved to the front.
     */
    suspend fun retrieveUserAddress(uid: Int): MutableList<Address> {
        var uAddress: MutableList<Address> = mutableListOf()
        withContext(Dispatchers.IO) {
            val userAddressResource = addressRepository.getUserAddress(uid)
            if (userAddressResource is Resource.Success<List<Address>> && userAddressResource.data != null) {
                uAddress = userAddressResource.data!!.toMutableList()
                uAddress.forEach { a: Address ->
                    a.toSearchFormat()
                }
                // Only the first HOME entry is handled; an invalid home is removed from the list,
                // not put back.
                val hoIdx = uAddress.indexOfFirst { a: Address -> a.isType(Address.HOME) }
                if (hoIdx != -1) {
                    val homeAddress: Address = uAddress[hoIdx]
                    uAddress.removeAt(hoIdx)
                    if (homeAddress.isValidAddressForRide()) {
                        uAddress.add(0, homeAddress)
                    }
                }
                // Example: [A, WORK, HOME] becomes [HOME, A, WORK] after the home step, then
                // [HOME, WORK, A]; with an invalid home, [A, WORK] becomes [WORK, A].
                val woIdx = uAddress.indexOfFirst { a: Address -> a.isType(Address.WORK) }
                if (woIdx != -1) {
                    val _workAddress: Address = uAddress[woIdx]
                    uAddress.removeAt(woIdx)
                    if (_workAddress.isValidAddressForRide()) {
                        // Work goes to index 1 behind a valid home, otherwise to index 0.
                        val workAddrIdx = if (uAddress.firstOrNull()?.isType(Address.HOME) == true) 1 else 0
                        uAddress.add(workAddrIdx, _workAddress)
                    }
                }
            }
        }
        return uAddress
    }
    /**
     * Bias point is the opposite end of the ride, else the device position; lat and lng fall back
     * separately, so a missing lng alone is taken from the position.
     */
    val latForGoogleSearch:Double?
        get() {
            return when (whichChange) {
                TypeAddressRide.PICKUP -> dropOffAddress?.lat ?: userPosition?.lat
                TypeAddressRide.DROP_OFF -> pickUpAddress?.lat ?: userPosition?.lat
                else -> null
            }
        }

    val lngForGoogleSearch:Double?
        get() {
            return when (whichChange) {
                TypeAddressRide.PICKUP -> dropOffAddress?.lng ?: userPosition?.lng
                TypeAddressRide.DROP_OFF -> pickUpAddress?.lng ?: userPosition?.lng
                else -> null
            }
        }

    /**
     * 1 when the other end of the ride is already geocoded, 0 otherwise.
     */
    val strictForGoogleSearch:Int
        get() {
            // Null when the other end is not set, which yields 0.
            val _geocoded = when (whichChange) {
                TypeAddressRide.PICKUP -> dropOffAddress?.isGeocoded()
                TypeAddressRide.DROP_OFF -> pickUpAddress?.isGeocoded()
                else -> false
            }
            return if(_geocoded != null && _geocoded) 1 else 0
        }

    fun getSuggestions(searchTerm:String){
        // A blank term clears the end being edited and shows the saved addresses again without a
        // network call.
        if(searchTerm.isBlank()){
            resetAddress()
            _suggestionResponse.postValue(Resource.Success(_userAddresses.toList()).asEvent())
            return
        }

        setProgressBar(true)
        viewModelScope.launch{
            // The bias values are read when the request is built, using the whichChange of that
            // moment.
            val request = GoogleRequest()
            request.term = searchTerm
            request.lat = latForGoogleSearch
            request.lng = lngForGoogleSearch
            request.strict = strictForGoogleSearch

            withContext(Dispatchers.IO){
                val places = addressRepository.getPredictionsForRide(request)
                var finalResponse:MutableList<Address> = mutableListOf()

                // A success with null data posts an empty list; any other resource is posted
                // unchanged.
                if(places is Resource.Success<List<Address>>){
                    places.data?.forEach{ d:Address ->
                        d.toSearchFormat()
                        finalResponse.add(d)
                    }
                    _suggestionResponse.postValue(Resource.Success(finalResponse.toList()).asEvent())
                }else{
                    _suggestionResponse.postValue(places.asEvent())
                }
            }
            setProgressBar(false)
        }
    }

    private fun resetAddress(){
        // Values other than PICKUP and DROP_OFF leave both addresses untouched.
        when (whichChange) {
            TypeAddressRide.PICKUP -> {
                pickUpAddress = null
            }
            TypeAddressRide.DROP_OFF -> {
                dropOffAddress = null
            }
            else -> {

            }
        }
    }

    fun changeTypeAddress(t:TypeAddressRide){
        whichChange = t
        // Uses setValue, so it must be called on the main thread.
        _type.value = Event(t)
    }

    fun geocodeAddress(item:Address){
        setProgressBar(true)
        viewModelScope.launch(){
            val request = GeoCodeRequest()
            request.placeid = item.placeid
            request.address = item.address
            val addrWithCoords = withContext(Dispatchers.IO){
                addressRepository.geocodeAddress(request)
            }

            // The raw result is posted whether or not it succeeded.
            _geocodingResponse.postValue(Event(addrWithCoords))
            // whichChange is read after the request returns, so a switch made while it runs sends
            // the result to the new end; anything other than PICKUP fills drop-off. The new
            // Address carries only text, lat and lng.
            if(addrWithCoords is Resource.Success && addrWithCoords.data != null){
                addrWithCoords.data?.let {  addr:GeoCodeResponse ->
                    if(whichChange == TypeAddressRide.PICKUP){
                        val newAddr = Address()
                        newAddr.address = addr.address
                        newAddr.lng = addr.lng
                        newAddr.lat = addr.lat
                        pickUpAddress = newAddr
                        _pickUpAddressObservable.postValue(pickUpAddress)
                    }else{
                        val newAddr = Address()
                        newAddr.address = addr.address
                        newAddr.lng = addr.lng
                        newAddr.lat = addr.lat
                        dropOffAddress = newAddr
                        _dropOffAddressObservable.postValue(dropOffAddress)
                    }
                }
            }
            setProgressBar(false)
        }
    }

    /**
     * controllo se ho entrambi gli indirizzi per richiedere una corsa
     */
    fun hasBothAddress():Boolean{
        // Checks whether both addresses are valid for requesting a ride.
        return isAddressOk(TypeAddressRide.PICKUP) && isAddressOk(TypeAddressRide.DROP_OFF)
    }


    /**
     * Types other than PICKUP and DROP_OFF always count as valid.
     */
    fun isAddressOk(t:TypeAddressRide):Boolean{
        var addr = false
        when(t){
            TypeAddressRide.PICKUP -> {
                addr = pickUpAddress?.isValidAddressForRide() ?: false
            }
            TypeAddressRide.DROP_OFF -> {
                addr = dropOffAddress?.isValidAddressForRide() ?: false
            }
            else -> addr = true
        }
        return addr
    }



    /**
     * Only WORK and HOME are looked up; an invalid home or work was dropped when loading, so it
     * also gives null.
     */
    fun getAddressByType(t: String): Address? {
        when(t){
            Address.WORK -> {
                // The saved address of that type, or null when the rider has none.
                return _userAddresses.find { it.isType(Address.WORK) }
            }
            Address.HOME -> {
                return _userAddresses.find { it.isType(Address.HOME) }
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Restores the saved addresses as suggestions without clearing either end, unlike a blank
     * search.
     */
    fun clearResults(){
        _suggestionResponse.postValue(
            Event(
                Resource.Success(_userAddresses.toList())
            )
        )
    }

    override fun onCleared() {
        // The live data exists only if init's coroutine reached the location lookup.
        if (::userPositionLivedata.isInitialized) {
            userPositionLivedata.removeObserver(positionObserver)
        }
        super.onCleared()
    }
}

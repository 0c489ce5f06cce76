/*
 * ViewModel for picking and saving a user address. On creation it loads the stored user and builds
 * a draft Address from addressType. It then fetches place suggestions near the user, geocodes a
 * chosen suggestion into that draft, and posts the draft through AddressRepository. Each result
 * reaches the UI as a Resource wrapped in Event. The draft addressToSave is shared state read or
 * written by geocodeAddress, saveAddress and resetAddress.
 */
package com.rallalix.ui.user_address_selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.rallalix.model.Address
import com.rallalix.model.AutoCompleteResult
import com.rallalix.model.GooglePlaceResponse
import com.rallalix.model.User
import com.rallalix.model.getFormatAddress
import com.rallalix.model.isGeocoded
import com.rallalix.network.Response.GeoCodeResponse
import com.rallalix.network.request.GeoCodeRequest
import com.rallalix.network.request.GoogleRequest
import com.rallalix.repository.AddressRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAddressSelectorViewModel(
    val userRepo: UserRepository,
    val addressRepository: AddressRepository,
    val addressType: AddressType
) : BaseViewModel() {


    private val _suggestionResponse = MutableLiveData<Event<Resource<GooglePlaceResponse>>>()
    val suggestionResponse: LiveData<Event<Resource<GooglePlaceResponse>>>
        get() = _suggestionResponse

    private val _geocodingResponse = MutableLiveData<Event<Resource<GeoCodeResponse>>>()
    val geocodingResponse : LiveData<Event<Resource<GeoCodeResponse>>>
    get() = _geocodingResponse

    private var _addressSelected = MutableLiveData<Resource<Address>>()
    /**
     * The private source holds the bare Resource, and map wraps each new value in a fresh Event
     * for observers.
     */
    val addressSelected: LiveData<Event<Resource<Address>>> = _addressSelected.map { Event(it) }


    lateinit var addressToSave:Address

    var user: User? = null

    init {

        // With no stored user or no id, nothing loads and addressToSave stays uninitialized.
        userRepo.pref.readUser()?.id?.let { id ->

            viewModelScope.launch {
                // The database read runs on the IO dispatcher, and the rest of the block resumes
                // in viewModelScope.
                user = withContext(Dispatchers.IO) {
                    userRepo.getUserFromDb(id)
                }

                // The draft is built only after the user is known, so uid can be filled. A null
                // addressType.addr leaves location fields null.
                addressToSave = Address().apply {
                    uid = user?.id
                    type = addressType.type
                    lat = addressType.addr?.lat
                    lng = addressType.addr?.lng
                    address = addressType.addr?.address
                }

            }
        }

    }


    fun getSuggestions(searchTerm: String) {
        setProgressBar(true)
        viewModelScope.launch {
            val request = GoogleRequest().apply {
                term = searchTerm
                // Both coordinates are null if the user has not loaded yet.
                lat = user?.llat
                lng = user?.llon
            }

            val response = addressRepository.getPredictionsFor(request)
            _suggestionResponse.value = Event(response)
            setProgressBar(false)
        }
    }

    fun geocodeAddress(item: AutoCompleteResult) {
        setProgressBar(true)
        viewModelScope.launch {
            val request = GeoCodeRequest().apply {
                placeid = item.placeID
                address = item.getFormatAddress()
            }

            val response = addressRepository.geocodeAddress(request)
            // setValue notifies active observers before the draft is updated below.
            _geocodingResponse.value = Event(response)

            // Only a Success with non-null data overwrites the draft, so on failure it keeps its
            // earlier location.
            if(response is Resource.Success){
                response.data?.let {
                    addressToSave.apply {
                        address = it.address
                        lng = it.lng
                        lat = it.lat
                    }
                }
            }
            setProgressBar(false)
        }
    }

    fun saveAddress() {
        viewModelScope.launch {
            setProgressBar(true)
            val response=addressRepository.postAddress(addressToSave)
            _addressSelected.value = response
            setProgressBar(false)
        }
    }


    fun resetAddress() {
        // Only location fields are cleared; uid and type are kept.
        addressToSave.apply {
            lat = null
            lng = null
            address = null
        }
    }

    fun canBeSaved(query: CharSequence?): Boolean {
        var saveButtonEnable = false
        // addressToSave exists only after the user lookup in init finishes, and init never sets it
        // when no stored user id exists. This check keeps the button disabled until then; the
        // other methods here would throw if called earlier.
        if (this::addressToSave.isInitialized) {
            // Saving is disabled only for an ungeocoded draft with non-blank text. For example,
            // "abc" gives false and "" gives true. A null query becomes "null" and counts as
            // non-blank.
            saveButtonEnable =
                !(!addressToSave.isGeocoded() && query.toString().isNotBlank())

        }
      return saveButtonEnable
    }




}

/*
 * Drives a PIN verification screen. It keeps the typed PIN, enables the next action only at
 * exactly CODE_DIGITS characters, and sends resend and validation requests to the repository on
 * Dispatchers.IO. Each request first posts a Loading event, then either an Error when the user has
 * no id or the repository's result, wrapped in Event. A successful validation saves the returned
 * user before the result is posted.
 */
package com.rallalix.ui.login_sign_up_section.verification_pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallalix.model.User
import com.rallalix.network.request.PinRequest
import com.rallalix.network.request.ResendPinRequest
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exact PIN length required: 3 or 5 characters both leave enabledNext false.
 */
const val CODE_DIGITS = 4

class PinViewModel(
    var user: User, val repo: UserRepository
) : BaseViewModel() {

    var _pin = MutableLiveData("")
    private var _user = MutableLiveData<Resource<User>>()
    var enabledNext = MutableLiveData(false)
    val pin: LiveData<String> = _pin

    /**
     * A null part becomes empty, so prefix "+39" with no mobile yields "+39 " with a trailing
     * space.
     */
    fun prefixAndMobile(): String {
        return (user.prefix ?: "") + " " + (user.mobile ?: "")
    }

    fun updatePin(pin: String) {
        _pin.value = pin
        // Re-reads the value just set, so a 4-character pin gives true and an empty one false.
        enabledNext.value = _pin.value?.length == CODE_DIGITS
    }

    private var _resendPinResponses: MutableLiveData<Event<Resource<User>>> =
        MutableLiveData<Event<Resource<User>>>()
    val resendPinResponses: LiveData<Event<Resource<User>>> = _resendPinResponses

    private var _pinValidationResponses: MutableLiveData<Event<Resource<User>>> =
        MutableLiveData<Event<Resource<User>>>()
    val pinValidationResponses: LiveData<Event<Resource<User>>>
        get() =
            _pinValidationResponses

    fun resendPin() {
        setProgressBar(true)
        // The loading state carries the data of the last pin validation response
        _resendPinResponses.value =
            Event(Resource.Loading(_pinValidationResponses.value?.peekContent()?.data))
        viewModelScope.launch {
            // Without an id no request is built, so the progress bar is cleared and an error event
            // replaces the loading one.
            if (user.id == null) {
                setProgressBar(false)
                _resendPinResponses.value =
                    Event(Resource.Error(null, ErrorObject.createPinUserNotFound()))
                return@launch
            }
            user.id?.let {
                _resendPinResponses.value = Event(withContext(Dispatchers.IO) {
                    repo.reSendPin(ResendPinRequest(it)).apply {
                        setProgressBar(false)
                    }
                })
            }
        }
    }

    fun validatePin(pin: String) {

        setProgressBar(true)
        _pinValidationResponses.value =
            Event(Resource.Loading(_pinValidationResponses.value?.peekContent()?.data))
        viewModelScope.launch {
            if (user.id == null) {
                setProgressBar(false)
                _pinValidationResponses.value =
                    Event(Resource.Error(null, ErrorObject.createPinUserNotFound()))
                return@launch
            }
            val res = user.let {
                withContext(Dispatchers.IO) {
                    // The id is non-null here because of the check above; a missing zegotoken is
                    // sent as an empty string.
                    repo.sendPin(PinRequest(it.id!!, pin, it.zegotoken ?: ""))
                }
            }
            setProgressBar(false)
            // Only a Success with non-null data is saved, and the event is posted after that save
            // call returns.
            if (res is Resource.Success) {
                res.data?.let { repo.pref.saveUser(it) }
            }
            _pinValidationResponses.value = Event(res)
        }
    }
}

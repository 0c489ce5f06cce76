/*
 * Loads the stored user from the repository on an IO thread when created and publishes it, then
 * lets the screen change that user's mobile, prefix and country and send it to the server,
 * reporting the result as an Event. updateMobile needs the user to be loaded first.
 */
package com.rallalix.ui.edit_mobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rallalix.model.User
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditMobileViewModel(val userRepo: UserRepository) :
    BaseViewModel() {

    private val _userLiveData = MutableLiveData<User>()
    val userLiveData: LiveData<User> = _userLiveData

    private val _updateUserResp = MutableLiveData<Event<Resource<User>>>()
    val updateUserResp: LiveData<Event<Resource<User>>> = _updateUserResp

    init {
        viewModelScope.launch {
            val user = withContext(Dispatchers.IO) { userRepo.getUserFromDb() }
            // A null result posts nothing, so userLiveData stays empty.
            user?.let { _userLiveData.postValue(it) }
        }
    }

    fun updateMobile(mobilen: String, prefixm: String, countryid: String) {
        setProgressBar(true)
        // Throws if no user has been posted yet; the fields are changed on the same object
        // userLiveData holds.
        val user = _userLiveData.value!!.also {
            it.mobile = mobilen
            it.prefix = prefixm
            it.country = countryid
        }
        viewModelScope.launch {
            val resource =
                withContext(Dispatchers.IO) { userRepo.updateUserToServer(user) }
            // Set with value rather than postValue because withContext has returned to the
            // launching dispatcher here.
            _updateUserResp.value = Event(resource)
            setProgressBar(false)
        }
    }
}

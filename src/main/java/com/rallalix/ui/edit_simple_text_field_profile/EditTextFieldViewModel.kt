/*
 * Loads the stored user once on a background thread, then changes one text field of that user and
 * sends it to the server, with editType choosing the field. The init coroutine posts the user,
 * update reads it back, overwrites the matching property and publishes the repository response
 * wrapped in an Event. The progress bar is switched on before and off after each request. A call
 * to update before the load has posted does nothing but switch the progress bar off.
 */
package com.rallalix.ui.edit_simple_text_field_profile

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

class EditTextFieldViewModel(val userRepo: UserRepository, val editType: EditType) : BaseViewModel() {
    private val _userLiveData = MutableLiveData<User?>()
    val _saveEnabled = MutableLiveData(true)
    val saveEnabled: LiveData<Boolean> = _saveEnabled
    val userLiveData: LiveData<User?> = _userLiveData

    init {
        viewModelScope.launch {
            val user: User? = withContext(Dispatchers.IO) {
                userRepo.getUserFromDb()
            }
            // A null result posts nothing, so every later update returns early.
            user?.let { _userLiveData.postValue(it) }
        }
    }


    private val _updateUserResp = MutableLiveData<Event<Resource<User>>>()
    val updateUserResp: LiveData<Event<Resource<User>>> = _updateUserResp


    fun update(value: String) {
        setProgressBar(true)
        // Without a user posted by the init load, yet or at all, nothing is saved.
        val user: User = _userLiveData.value ?: return setProgressBar(false)
        // The value is written into the held User object itself before the request is sent.
        when (editType) {
            is EditType.Name -> user.fname = value
            is EditType.Surname -> user.lname = value
            is EditType.Email -> user.email = value
            is EditType.WorkEmail -> user.wemail = value
            is EditType.Rac -> user.racnumber = value
        }
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                userRepo.updateUserToServer(user)
            }
            _updateUserResp.value = Event(resp)
            setProgressBar(false)
        }
    }
}

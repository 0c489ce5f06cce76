/*
 * Holds the profile screen's state: the current user, their addresses, the outcome of a
 * profile-image upload and the outcome of linking a Facebook account. On creation it registers a
 * Facebook login callback and mirrors the stored user from the repository into userLiveData. An
 * image upload first sends the file to storage and then saves the changed user to the server. A
 * Facebook login starts a profile request whose fields are written onto the current user before it
 * is saved. The hosting screen must pass activity results to onActivityResult, or the Facebook
 * callback never fires.
 */
package com.rallalix.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.rallalix.model.Address
import com.rallalix.model.User
import com.rallalix.model.isType
import com.rallalix.model.setProfileImg
import com.rallalix.repository.AddressRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Aws3Manager
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ProfileViewModel(val userRepo: UserRepository, val addressRepository: AddressRepository):BaseViewModel() {

    private var _userLiveData = MediatorLiveData<User>()
    val userLiveData:LiveData<User> = _userLiveData

    private val _addressesReqLiveData = MutableLiveData<Event<Resource<List<Address>>>>()
    val addressesReqLiveData:LiveData<Event<Resource<List<Address>>>> = _addressesReqLiveData

    /**
     * peekContent reads the response without consuming the event, so observers of
     * addressesReqLiveData still get it. A response with no data, such as an error, maps to an
     * empty list.
     */
    val addressesLiveData = _addressesReqLiveData.map { it.peekContent().data ?: emptyList() }


    private val _uploadProfileImgResponse = MutableLiveData<Event<Boolean>>()
    val uploadProfileImgResponse: LiveData<Event<Boolean>> = _uploadProfileImgResponse


    private val _linkFbAction = MutableLiveData<Event<Resource<User>>>()
    val linkFbAction: LiveData<Event<Resource<User>>> = _linkFbAction

    private var callbackManager:CallbackManager?=null

    init {
        setCallbackManagerFacebook()
        val user = userRepo.readUser()
        // Requires a stored user with an id, since the !! throws otherwise. Each change the
        // repository emits for that id is reposted to userLiveData.
        _userLiveData.addSource(userRepo.readUserByIdLiveData(user?.id!!)){
            _userLiveData.postValue(it)
        }
    }

    fun uploadProfileImage(uri: Uri) {
        if(uri.path == null) return
        // The upload and the server call run on the IO dispatcher, so every LiveData update in
        // this coroutine uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            setProgressBar(true)
            // If no user has arrived from the repository yet, this hides the progress bar and
            // abandons the upload.
            val user = userLiveData.value?:return@launch setProgressBar(false)
            val userId = user.id?:return@launch setProgressBar(false)
            val fileName = Aws3Manager.createAws3FileName(userId)
            val success = Aws3Manager.getInstance().uploadSync(fileName,File(uri.path))

            if(!success) {
                // A failed storage upload posts true, leaves the user unchanged and skips the
                // server update.
                _uploadProfileImgResponse.postValue(Event(true))
                setProgressBar(false)
                return@launch
            }

            // A copy, so a rejected update leaves the shown user as it was.
            val userCopy = _userLiveData.value!!.copy().apply {
                setProfileImg(fileName)
            }

            val response = userRepo.updateUserToServer(userCopy)

            when(response){
                is Resource.Success -> {
                    _userLiveData.postValue(response.data!!)
                }
                else ->  _userLiveData.postValue(userLiveData.value)
            }

            setProgressBar(false)
        }
    }

    fun getAddress(){
        viewModelScope.launch {
            val currentUser = userRepo.readUser()
            val id = currentUser?.id!!
            val response = addressRepository.getUserAddress(id)
            // viewModelScope runs on the main dispatcher by default, so the value can be set
            // directly.
            _addressesReqLiveData.value = Event(response)
        }
    }

    private fun setCallbackManagerFacebook() {
        callbackManager = CallbackManager.Factory.create()
        // The callback is registered once, at construction, and results reach it only through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                setProgressBar(false)
                // The profile request is only sent when the login result carries a Facebook user
                // id.
                if (loginResult.accessToken.userId != null) {
                        signUpFromFacebook(loginResult)
                }
            }

            override fun onCancel() {
                setProgressBar(false)
            }

            override fun onError(e: FacebookException) {
                setProgressBar(false)
                val error = Resource.Error<User>(
                    null, ErrorObject(ErrorObject.UNKNOWN_ERROR,e.localizedMessage)
                )
                _linkFbAction.value = Event(error)
            }
        })
    }


    @Suppress("UNUSED")
    fun onActivityResult(requestCode:Int,resultCode:Int,data:Intent?){
        callbackManager?.onActivityResult(requestCode, resultCode,data)
    }

    private fun signUpFromFacebook(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(loginResult.accessToken
        ) { jsonObject, response -> //Link the Facebook profile data to the current user, then log out of Facebook
            linkUserFromFacebook(jsonObject)
            LoginManager.getInstance().logOut()
        }
        val parameters = Bundle()
        // Only these four fields are requested, and they are the only ones that
        // linkUserFromFacebook reads.
        parameters.putString("fields", "email,id,first_name,last_name")
        request.parameters = parameters
        request.executeAsync()
    }

    private fun linkUserFromFacebook(jsonObject: JSONObject) {
        // This edits the user object held by userLiveData in place rather than a copy, so the
        // edited fields stay even if the server update fails.
        val user = userLiveData.value
        try {
            setProgressBar(true)
             // getString throws JSONException for a missing key instead of returning null. A
             // missing field other than the e-mail, which the rider may not share, therefore skips
             // the remaining assignments and the server update. Fields assigned before it stay on
             // the user.
             if (jsonObject.getString("first_name") != null && user != null) {
                    user.fname = jsonObject.getString("first_name")
             }
             if (jsonObject.getString("last_name") != null && user != null) {
                 user.lname = jsonObject.getString("last_name")
             }
             if (jsonObject.getString("id") != null && user != null) {
                 user.fbid = jsonObject.getString("id")
             }
             // optString with a null fallback lets a missing e-mail skip this assignment without
             // throwing.
             if (jsonObject.optString("email", null) != null && user != null) {
                 user.email = jsonObject.getString("email")
             }

             viewModelScope.launch {
                 // Throws if no user was loaded when the profile response arrived.
                 val response = userRepo.updateUserToServer(user!!)
                 setProgressBar(false)
                 _linkFbAction.value = Event(response)
             }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getAddressOfType(typ:String):Address?{
        // Searches the most recently loaded address list, so the result is null until getAddress
        // has delivered a list, or when no address matches the type.
        return addressesLiveData.value?.find { it.isType(typ) }
    }


    fun logout() {
        viewModelScope.launch {
            userRepo.logout()
        }
    }


}

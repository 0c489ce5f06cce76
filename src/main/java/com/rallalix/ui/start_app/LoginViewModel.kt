/*
 * Runs the login and sign-up screens: phone or Facebook login, phone sign-up, Facebook profile
 * import and the final profile completion, with each result posted to LiveData that the screens
 * observe. A chosen TypeFlow fills an ordered step list, and nextStep/prevStep move the current
 * step through it. Facebook callbacks are registered once at construction, so the host must
 * forward activity results through onActivityResult for them to fire. Server calls run on
 * Dispatchers.IO inside viewModelScope, and their results are wrapped in Event before being
 * posted.
 */
package com.rallalix.ui.start_app

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.rallalix.R
import com.rallalix.model.User
import com.rallalix.model.needsPhoneValidation
import com.rallalix.network.request.BootRequest
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.ui.login_sign_up_section.TypeFlow
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.rallalix.utils.isFBAccountAlreadyTaken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * Takes the user repository from outside, while the card and ride repositories are built here.
 */
class LoginViewModel(val userRepo: UserRepository) : BaseViewModel() {

    /**
     * Created in init and used only by onActivityResult to deliver Facebook results to the
     * registered callback.
     */
    private var callbackManager: CallbackManager? = null
    private val cardRepository = CardsRepository()
    private val rideRepository = RideRepository()

    /**
     * Login and phone sign-up results are both posted here, so one observer receives either flow's
     * outcome.
     */
    private var _loginSignUpResponses = MutableLiveData<Event<Resource<User>>>()
    val loginSignUpResponses: LiveData<Event<Resource<User>>> = _loginSignUpResponses

    private var _completeUserInfoResponses = MutableLiveData<Event<Resource<User>>>()

    val completeUserInfoResponses: LiveData<Event<Resource<User>>> = _completeUserInfoResponses

    //Create a user with mobile
    var _user = MutableLiveData<User?>()
    val user: LiveData<User?> = _user

    /**
     * The ordered steps of the current flow, refilled by setLoginOrSignUp; nextStep and prevStep
     * move by index within it.
     */
    private var steps = mutableListOf<LoginSignUpSteps>()

    private val _enabledNext = MutableLiveData<Boolean>(false)
    val enabledNext: LiveData<Boolean> = _enabledNext


    /**
     * Starts at ENTRY before any flow is chosen.
     */
    private val _loginSignUpState = MutableLiveData<Event<LoginSignUpSteps>>(Event(LoginSignUpSteps.ENTRY))
    val loginSignUpState: LiveData<Event<LoginSignUpSteps>> = _loginSignUpState


    init {
        setCallbackManagerFacebook()
    }

    /**
     * Selects which list fills steps, where Facebook results go, which title is shown and whether
     * terms must be accepted.
     */
    var typeFlow = TypeFlow.NONE

    /**
     * A Facebook login sends only fbid, and a phone login sends prefix, mobile and country; the
     * Loading value is set at once, and the final result is posted after the coroutine finishes.
     */
    fun login(isFb: Boolean, fbid: String? = null, mobile: String? = null, prefix: String? = null, countryId: String? = null) {
        setProgressBar(true)
        _loginSignUpResponses.value = Event(Resource.Loading())
        viewModelScope.launch {
            val boot = BootRequest()
            if (isFb)
                boot.fbid = fbid
            else {
                boot.prefix = prefix
                boot.mobile = mobile
                boot.country = countryId
            }
            val response = withContext(Dispatchers.IO) {

                userRepo.login(boot)
            }
            setProgressBar(false)

            if (response is Resource.Success) {
                userRepo.pref.saveToken(response.data?.zegotoken ?: "")
                if (isFb)
                    // A Facebook login has no PIN check, so the step is removed and nextStep skips
                    // it.
                    steps.remove(LoginSignUpSteps.VALIDATE_PIN)

                if (response.data != null) {
                    // The user is saved to preferences only when needsPhoneValidation is true or
                    // the login came from Facebook.
                    if (response.data.needsPhoneValidation() || isFb) {
                        userRepo.pref.saveUser(response.data!!)
                    }


                    val user = response.data!!

                    //Get UserCards:
                    withContext(Dispatchers.IO) { cardRepository.getUserCards(user.id!!) }

                }

            }
            setProgressBar(false)
            _loginSignUpResponses.postValue(Event(response))
        }
    }

    /**
     * Phone sign-up; a success stores the returned token the same way login does.
     */
    fun signUp(mobile: String, prefix: String, countryId: String) {
        setProgressBar(true)
        _loginSignUpResponses.value = Event(Resource.Loading())
        viewModelScope.launch {
            val boot = BootRequest()
            boot.prefix = prefix
            boot.mobile = mobile
            boot.country = countryId
            val response = withContext(Dispatchers.IO) {
                userRepo.signUp(boot)
            }
            if (response is Resource.Success) {
                userRepo.pref.saveToken(response.data?.zegotoken ?: "")
            } else if (response is Resource.Error && response.error?.isFBAccountAlreadyTaken() == true) {
                user.value?.fbid = null
                user.value?.email = null
                _user.postValue(user.value)
            }
            setProgressBar(false)
            _loginSignUpResponses.postValue(Event(response))
        }

    }

    fun updateFlowStep(step: LoginSignUpSteps) {
        _loginSignUpState.value = Event(step)
    }

    /**
     * Uses the index of the current step. With steps [A,B,C] and current B, the index is 1 and the
     * next is C; at C the index is min(2,3)=2, so it stays on C. A step not in the list gives
     * index -1, so the result is steps[0]. With no state at all, steps[1] is used.
     */
    fun nextStep() {

        val nextStep =
            loginSignUpState.value?.peekContent()?.let {
                val newIndex = steps.indexOf(it)
                steps[min(steps.size - 1, newIndex + 1)]
            } ?: kotlin.run {
                steps[1]
            }


        updateFlowStep(nextStep)
    }

    /**
     * Clamped at the start: at index 0 or for a step not in the list, max(0,-1) or max(0,-2) gives
     * steps[0].
     */
    fun prevStep() {

        val previousStep =
            loginSignUpState.value?.peekContent()?.let {
                val newIndex = steps.indexOf(it)
                steps[max(0, newIndex - 1)]
            } ?: kotlin.run {
                steps[1]
            }


        updateFlowStep(previousStep)
    }

    fun isLogin(): Boolean {
        return typeFlow == TypeFlow.LOGIN
    }


    /**
     * Sign-up also needs the terms to be accepted, while login needs only a valid phone.
     */
    fun isMobileAndTecOk(tec: Boolean, phoneValid: Boolean): Boolean {
        if (typeFlow == TypeFlow.SIGN_UP)
            return tec && phoneValid
        return phoneValid
    }

    private fun setCallbackManagerFacebook() {
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(
                this.callbackManager,
                object : FacebookCallback<LoginResult> {
                    // Login goes straight to login(true, userId), and sign-up first reads the
                    // Facebook profile; nothing happens when userId is null or the flow is NONE.
                    override fun onSuccess(loginResult: LoginResult) {
                        setProgressBar(false)

                        loginResult.accessToken.userId?.let {
                            if (typeFlow == TypeFlow.LOGIN)
                                login(true, it)
                            else if (typeFlow == TypeFlow.SIGN_UP) {
                                signUpFromFacebook(loginResult)
                            }
                        }
                    }

                    override fun onCancel() {
                        setProgressBar(false)
                    }

                    // The error goes to the stream of the active flow: login results for LOGIN and
                    // profile completion for SIGN_UP. Under NONE it is dropped.
                    override fun onError(exception: FacebookException) {
                        setProgressBar(false)

                        val response = Resource.Error<User>(null, ErrorObject(ErrorObject.UNKNOWN_ERROR, exception.localizedMessage))

                        if (typeFlow == TypeFlow.LOGIN) {
                            _loginSignUpResponses.value = Event(response)
                        } else if (typeFlow == TypeFlow.SIGN_UP)
                            _completeUserInfoResponses.value = Event(response)
                    }
                })
    }

    /**
     * Must be called from the host's activity result, or the Facebook callbacks above never run.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    val title: Int
        get() = when (typeFlow) {
            TypeFlow.SIGN_UP -> R.string.signup
            TypeFlow.LOGIN -> R.string.login
            else -> R.string.empty_string
        }

    /**
     * Replaces the step list, then advances from the current state. For example, if the current
     * step is at index 0 of the new list, the flow moves to index 1.
     */
    fun setLoginOrSignUp(type: TypeFlow) {

        typeFlow = type
        steps.clear()

        if (typeFlow == TypeFlow.LOGIN) {
            steps.addAll(LoginSignUpSteps.loginSteps)
        } else if (typeFlow == TypeFlow.SIGN_UP) {
            steps.addAll(LoginSignUpSteps.signUpSteps)
        }
        nextStep()
    }

    fun updateUser(u: User?) {
        _user.value = u
    }

    /**
     * Asks the Graph API for only email, id, first_name and last_name, and logs out of Facebook
     * once the profile has been read.
     */
    private fun signUpFromFacebook(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
            readUserFromFacebook(`object`)

            //Facebook logout
            LoginManager.getInstance().logOut()
        }

        val parameters = Bundle()
        parameters.putString("fields", "email,id,first_name,last_name")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * getString throws JSONException when first_name, last_name or id is missing, so the user is
     * not re-posted; email is optional through optString. If there is no current user, fields are
     * skipped, but null is still posted.
     */
    private fun readUserFromFacebook(obj: JSONObject) {
        val user = user.value

        try {

            obj.getString("first_name")?.let { user?.fname = it }
            obj.getString("last_name")?.let { user?.lname = it }
            obj.getString("id")?.let { user?.fbid = it }
            obj.optString("email", null)?.let { user?.email = it }

            _user.value = user
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    /**
     * Changes the current user object in place, then emits Loading carrying it. A null user ends
     * in a user-not-found error without a server call; otherwise the repository result is emitted.
     */
    fun completeSignUp(name: String, lName: String, email: String, rac: String?) {
        val value = user.value
        value?.lname = lName
        value?.fname = name
        value?.email = email
        value?.racnumber = rac

        _user.value = value

        _completeUserInfoResponses.value = Event(Resource.Loading(value))

        viewModelScope.launch {
            if (value == null) {
                _completeUserInfoResponses.value = Event(Resource.Error(null, ErrorObject.createPinUserNotFound()))
                return@launch
            }

            _completeUserInfoResponses.value = Event(
                    withContext(Dispatchers.IO) {
                        userRepo.completeSignUp(value)
                    }
            )
        }

    }

}

/*
 * Runs app start-up. silentLogin and launchShofer each post Loading to their LiveData, run a boot
 * request on the IO dispatcher inside viewModelScope, save a successful result through
 * userRepo.pref, and then publish the result. Login can only start when userRepo already holds a
 * stored user, while the conf request needs no stored state.
 */
package com.rallalix.ui.start_app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallalix.model.Conf
import com.rallalix.model.User
import com.rallalix.network.request.BootRequest
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.ConfRepository
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.UserRepository
import com.rallalix.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitAppViewModel(val confRepo: ConfRepository,
                       val userRepo: UserRepository) : ViewModel() {

    private val _confs = MutableLiveData<Resource<List<Conf>>>()

    // reads always return _confs, whatever was assigned
    var confs: LiveData<Resource<List<Conf>>> = _confs
        get() = _confs

    // live data
    private var _user = MutableLiveData<Resource<User>>()
    val user: LiveData<Resource<User>> = _user

    // card repository
    private val cardRepository = CardsRepository()
    
    // location repository
    private val locationRepository = LocationRepository()

    /**
     * True only when userRepo returns a stored user, which is the same check silentLogin makes
     * before sending a request.
     */
    public fun canLogin(): Boolean = userRepo.readUser() != null

    fun saveUser(u: User) {

        viewModelScope.launch {


            silentLogin()

        }
    }

    fun silentLogin(){

        // Loading is posted before the stored-user check, so with no stored user the stream stays
        // at Loading and no request is sent.
        _user.value = Resource.Loading(null)

        // read user
        val user = userRepo.readUser()

        if (user != null) {
            viewModelScope.launch {
                val request = BootRequest(user)
                val res = withContext(Dispatchers.IO) {
                    userRepo.silentLogin(request)
                }
                // On success the user is saved and its cards are fetched before the result is
                // published.
                if (res is Resource.Success) {
                    // save
                    userRepo.pref.saveUser(res.data!!)

                    // fetch the user's cards
                    withContext(Dispatchers.IO) {
                        cardRepository.getUserCards(res.data?.id!!)
                    }
                }

                // Runs on the main dispatcher after both IO blocks return, so observers see
                // Success only after the save and the card fetch are done.
                _user.value = res
            }
        }
    }

    public fun launchShofer() {
        _confs.value = Resource.Loading()
        viewModelScope.launch {
            // The IO block yields res, so _confs gets the response whatever its type.
            _confs.value = withContext(Dispatchers.IO) {
                val res = confRepo.postConf(BootRequest())
                if (res is Resource.Success) {
                    // save conf
                    val data = res.data
                    if (data != null)
                    userRepo.pref.saveConf(data)
                }
                res
            }

        }
    }
}

/*
 * Loads and redeems the signed-in user's promotions through PromoRepository and publishes each
 * result as LiveData. The user id is read once, when the view model is built. If there is no id,
 * both operations post an error with code 12 and skip the repository. getPromos puts the result in
 * promoList. insertPromo posts every redeem result, wrapped in an Event, to addPromo, and on
 * success it also replaces promoList. The progress bar is turned on before each repository call
 * and off after the result is posted.
 */
package com.rallalix.ui.user_promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rallalix.model.Userpromo
import com.rallalix.network.request.RedeemRequest
import com.rallalix.repository.PromoRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Event
import com.rallalix.utils.Resource

import kotlinx.coroutines.launch

class UserPromoViewModel(val promoRepository: PromoRepository): BaseViewModel() {

    /**
     * Read only once, at construction, so a user who signs in later still gets the not-logged
     * error until a new view model is created.
     */
    val uid = promoRepository.pref.readUser()?.id

    private var _promoList = MutableLiveData<Resource<List<Userpromo>>>()
    val promoList: LiveData<Resource<List<Userpromo>>> = _promoList

    /**
     * This is separate from promoList: it carries the outcome of each redeem attempt, success or
     * error, while promoList holds the list on screen.
     */
    private var _addPromo =  MutableLiveData<Event<Resource<List<Userpromo>>>>()
    val addPromo: LiveData<Event<Resource<List<Userpromo>>>> = _addPromo

    fun getPromos(){
        viewModelScope.launch {
            // With no id the repository is not called and the progress bar is never shown; the
            // error carries null data.
            if(uid == null) {
                _promoList.postValue(
                    Resource.Error(
                        null,
                        ErrorObject(12, "userLivedata not logged")
                    )
                )
            } else {
                setProgressBar(true)
                val res = promoRepository.retrieveAllPromo(uid)
                _promoList.postValue(res)
                setProgressBar(false)
            }
        }
    }

    fun insertPromo(promo: String){
        viewModelScope.launch {
            if(uid == null) {
                _addPromo.postValue(
                    Event(
                        Resource.Error(
                            null,
                            ErrorObject(12, "userLivedata not logged")
                        )
                    )
                )
            } else {
                setProgressBar(true)
                // The redeem request pairs the current user id with the code exactly as the caller
                // typed it.
                val redeemReq = RedeemRequest(uid, promo)
                val res = promoRepository.addPromo(redeemReq)
                // The server answers with the rider's promotions, which the list then shows.
                if (res is Resource.Success) _promoList.postValue(res)
                _addPromo.postValue(Event(res))
                setProgressBar(false)
            }
        }
    }

}

/*
 * Sends a promo code for a fixed user id and exposes the result as one-shot events. sendPromo
 * first emits Loading synchronously, then runs the repository call on the IO dispatcher, saves the
 * user when the result succeeds, and posts that result. The whole call is a no-op when isPromo is
 * false.
 */
package com.rallalix.ui.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rallalix.model.User
import com.rallalix.network.request.ReferralRequest
import com.rallalix.repository.PromoRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

const val PROMO = "promo"

class PromoViewModel(
    val uid: Int,
    val isPromo: Boolean,
    val userRepo: UserRepository,
    val promoRepository: PromoRepository
) : BaseViewModel() {

    /**
     * Private writable backing field; observers only get the read-only promoResponse.
     */
    private var _promoResponse: MutableLiveData<Event<Resource<User>>> =
        MutableLiveData()

    val promoResponse: LiveData<Event<Resource<User>>>
        get() = _promoResponse


    fun sendPromo(promoCode: String) {
        // When isPromo is false, the call returns without emitting anything, not even Loading.
        if (isPromo) {
            val referralRequest = ReferralRequest(promoCode, uid)

            Timber.d("Promo code Request-> %s", referralRequest)

            // Set directly because this runs on the caller's main thread; the later result uses
            // postValue because it is produced on an IO thread.
            _promoResponse.value =
                Event(Resource.Loading(null))

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val responseResult: Resource<User> = promoRepository.sendReferralCode(
                        referralRequest
                    )

                    // Runs before the post, so the user is saved before observers see the result.
                    userRepo.saveUserInDbIfSuccess(responseResult)
                    _promoResponse.postValue(Event(responseResult))
                }
            }
        }
    }
}

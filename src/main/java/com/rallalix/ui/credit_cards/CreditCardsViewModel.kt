/*
 * Manages a user's Stripe cards for a screen, exposing the card list and the outcome of adding a
 * card as LiveData. Loading, making a card default and deleting each post a Loading state, then
 * the repository's result, into one shared card stream. Adding a card is two steps: Stripe turns
 * the card into a token, then the token id and user id go to the cards repository. The progress
 * bar is shown before each call and hidden when it returns.
 */
package com.rallalix.ui.credit_cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.network.request.StripeCreateCustomerRequest
import com.rallalix.repository.CardsRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource
import com.stripe.android.Stripe
import com.stripe.android.TokenCallback
import com.stripe.android.model.Card
import com.stripe.android.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditCardsViewModel(
                    val cardsRepo:CardsRepository,
                    val userRepo: UserRepository
                    ):BaseViewModel(){

    var isEditMode = false

    /**
     * Read once at construction; the !! throws if no user or id is stored, so the ViewModel cannot
     * be built without one.
     */
    val uid = userRepo.readUser()?.id!!
    private var _creditCards = MutableLiveData<Event<Resource<List<StripeCard>>>>()
    /**
     * Unwraps with peekContent, so observers get every value whether or not the Event was already
     * handled; createCard keeps the Event wrapper instead.
     */
    val creditCards: LiveData<Resource<List<StripeCard>>> = Transformations.map(_creditCards){it.peekContent()}

    private var _createCard = MutableLiveData<Event<Resource<User>>>()
    val createCard: LiveData<Event<Resource<User>>> = _createCard

    private fun stripeTokenCallback(): TokenCallback {
        return object : TokenCallback {
            override fun onSuccess(result: Token) {
                setProgressBar(false)
                sendStripeToken(result)
            }

            override fun onError(e: Exception) {
                setProgressBar(false)
                // Tokenization failure reaches the same stream as a server result, as an Error
                // with code 21 and the exception's message.
                _createCard.postValue(Event(
                    Resource.Error(code = 21,
                        msg = e.localizedMessage)))
            }

        }
    }

    fun getUserCards(){
        setProgressBar(true)
        // Set synchronously with value before launching, so observers see Loading before any
        // result is posted.
        _creditCards.value = Event(Resource.Loading(data = null))
        viewModelScope.launch {
            val result = cardsRepo.getUserCards(uid)
            setProgressBar(false)
            _creditCards.postValue(Event(result))
        }
    }

    fun setCardsAsPreferred(card: StripeCard){
        setProgressBar(true)
        // Loading keeps the current list as its data, so the cards already shown stay visible
        // while the update runs.
        _creditCards.value = Event(Resource.Loading(data = creditCards.value?.data))
        viewModelScope.launch {
            val result = cardsRepo.makeDefault(uid, card)
            setProgressBar(false)
            _creditCards.postValue(Event(result))
        }
    }

    fun addNewCard(stripe:Stripe, card: Card){
        setProgressBar(true)
        stripe.createToken(card, stripeTokenCallback())
    }

    /**
     * Reached from onSuccess after the progress bar was hidden, so it shows it again for the
     * network call.
     */
    fun sendStripeToken(token: Token){
        setProgressBar(true)
        viewModelScope.launch{
            // Only this repository call is moved to the IO dispatcher; the other calls run
            // directly in viewModelScope.
            val result = withContext(Dispatchers.IO){
                val cardInfo = StripeCreateCustomerRequest( uid =  uid, token = token.id)
                cardsRepo.createCardInfo(cardInfo)
            }
            // The result goes to the user repository before it is posted, so the save is requested
            // before observers are told.
            userRepo.saveUserInDbIfSuccess(result)
            _createCard.postValue(Event(result))
            setProgressBar(false)
        }
    }

    fun deleteCard(card: StripeCard){
        setProgressBar(true)
        // Same Loading-with-current-list step as in setCardsAsPreferred.
        _creditCards.value = Event(Resource.Loading(data = creditCards.value?.data))
        viewModelScope.launch {
            val result = cardsRepo.deleteCard(uid, card)
            setProgressBar(false)
            _creditCards.postValue(Event(result))
        }
    }
}

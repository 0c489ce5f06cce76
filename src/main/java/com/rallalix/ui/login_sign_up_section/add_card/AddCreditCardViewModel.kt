/*
 * Adds a payment card for the stored user in two asynchronous stages. addNewCard turns the
 * progress indicator on and asks Stripe to turn the card into a token, and the callback from
 * stripeTokenCallback receives the answer. A failure there is posted to createCard as a
 * Resource.Error. A token goes on to sendStripeToken, which sends the user id and token id to
 * CardsRepository from viewModelScope and hands the result to UserRepository. The final Resource
 * is then posted to createCard. The progress indicator is on during each stage and off when each
 * stage finishes.
 */
package com.rallalix.ui.login_sign_up_section.add_card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.launch

class AddCreditCardViewModel(val cardsRepo: CardsRepository,val userRepo: UserRepository) :
    BaseViewModel() {

    /**
     * This is read once, when the view model is built, so a stored user with a non-null id must
     * already exist; otherwise the !! throws during construction.
     */
    val uid = userRepo.readUser()?.id!!;
    private val _creditCards = MutableLiveData<Event<Resource<List<StripeCard>>>>()

    // registration process update
    private val _createCard = MutableLiveData<Event<Resource<User>>>()
    public val createCard: LiveData<Event<Resource<User>>> = _createCard

    //create callback token when sending message to stripe server is success or error
    private fun stripeTokenCallback(): TokenCallback {
        return object : TokenCallback {
            override fun onSuccess(token: Token) {
                setProgressBar(false)
                sendStripeToken(token);
            }

            /**
             * The message comes from the exception's localized message and can be null.
             */
            override fun onError(error: Exception) {
                setProgressBar(false)
                _createCard.postValue(
                    Event(
                        Resource.Error(
                            21, error.localizedMessage
                        )
                    )
                )
            }

        }
    }

    //create new card that will send to stripe server and create token
    fun addNewCard(stripe: Stripe, card: Card) {
        setProgressBar(true)
        // The progress indicator stays on until one of the callback methods turns it off.
        stripe.createToken(card, stripeTokenCallback());
    }

    //send stripe token to our server to create new card for our user
    fun sendStripeToken(token: Token) {
        // The indicator is turned on again because the token callback has just turned it off.
        setProgressBar(true)
        viewModelScope.launch {
            val r = cardsRepo.createCardInfo(StripeCreateCustomerRequest(uid,token.id))
            // The result is passed on whatever its outcome, so the repository method receives
            // errors as well as successes.
            userRepo.saveUserInDbIfSuccess(r);
            if(r is Resource.Success){
                // The user's cards are fetched only after the card was created successfully.
                cardsRepo.getUserCards(uid)
            }

            // The result is posted only after both repository calls return, so observers react
            // only once the user has been handled.
            _createCard.postValue(Event(r))
            setProgressBar(false)
        }
    }




}

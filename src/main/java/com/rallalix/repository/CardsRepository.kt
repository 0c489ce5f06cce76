/*
 * Sends card requests through network.callApi and, for each call that returns the card list,
 * passes the Resource to saveCardsIfSuccess before returning that same Resource, so a successful
 * result is written into the local card table. getPreferredCard reads from that table as LiveData.
 */
package com.rallalix.repository

import androidx.lifecycle.LiveData
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.network.request.StripeCreateCustomerRequest
import com.rallalix.utils.Resource

class CardsRepository: BaseRepository() {
    suspend fun getUserCards(uid: Int): Resource<List<StripeCard>> {
        val response = network.callApi { network.cardsApiService.getUserCards(uid) }
        saveCardsIfSuccess(response)
        return response
    }

    suspend fun makeDefault(uid: Int, card: StripeCard): Resource<List<StripeCard>> {
        val response = network.callApi { network.cardsApiService.makeDefault(uid, card) }
        saveCardsIfSuccess(response)
        return response
    }

    /**
     * Returns a User rather than a card list, so nothing is written to the card table here.
     */
    suspend fun createCardInfo(req: StripeCreateCustomerRequest): Resource<User> {
        return network.callApi { network.cardsApiService.sendCardInfo(req) }
    }

    suspend fun deleteCard(uid: Int, card: StripeCard): Resource<List<StripeCard>> {
        val response = network.callApi { network.cardsApiService.postDeleteCard(uid, card) }
        saveCardsIfSuccess(response)
        return response
    }

    fun getPreferredCard(): LiveData<StripeCard?> {
        return dbRoom!!.stripeCardDao().getPreferredCard()
    }

    /**
     * Failures leave the table untouched, while a success with null data passes an empty list to
     * saveCardsInDb.
     */
    suspend fun saveCardsIfSuccess(res: Resource<List<StripeCard>>) {
        if (res is Resource.Success) {
            val data = res.data
            saveCardsInDb(data?.toMutableList() ?: ArrayList())
        }
    }

    suspend fun saveCardsInDb(cards: MutableList<StripeCard>) {
        dbRoom?.stripeCardDao()?.updateAll(cards)
    }
}

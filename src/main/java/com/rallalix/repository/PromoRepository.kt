/*
 * Exposes three promo and referral endpoints as suspend calls, each routed through the inherited
 * network.callApi so results arrive as a Resource; the referral call uses the user API service.
 */
package com.rallalix.repository

import com.rallalix.model.User
import com.rallalix.model.Userpromo
import com.rallalix.network.request.RedeemRequest
import com.rallalix.network.request.ReferralRequest
import com.rallalix.utils.Resource

class PromoRepository : BaseRepository() {

    suspend fun sendReferralCode(req: ReferralRequest): Resource<User> = network.callApi { network.userApiService.promoCode(req) }

    suspend fun retrieveAllPromo(uid: Int): Resource<List<Userpromo>> = network.callApi { network.promoApiService.getAllMyPromo(uid) }

    suspend fun addPromo(req: RedeemRequest): Resource<List<Userpromo>> = network.callApi { network.promoApiService.addPromo(req) }

}

// Part of the backend replacement (stubs/backend/RideBackend.kt): the promotions a code redeems, once per
// user.
package backend

import com.rallalix.model.Promo
import com.rallalix.model.PromoType
import com.rallalix.model.Userpromo
import com.rallalix.network.request.RedeemRequest

/** The codes the server knows. */
val PROMOS = listOf(
    Promo(1, "WELCOME10", PromoType.PERCENT.promo, 10, "Welcome", "10% off your next ride"),
    Promo(2, "RIDE5", PromoType.EURO.promo, 500, "Five off", "5.00 off a ride"),
    Promo(3, "FREERIDE", PromoType.FREERIDE.promo, 1, "Free ride", "One ride for free")
)

internal fun RideBackend.installPromos() {
    route("GET", "userpromo/uid/(\\d+)") { p, ex -> userPromos[authorised(ex, p[0].toInt()).id!!].orEmpty() }
    route("POST", "promo/redeem") { _, ex ->
        val req = body(ex, RedeemRequest::class.java)
        val list = userPromos.getOrPut(authorised(ex, req.uid).id!!) { mutableListOf() }
        val promo = PROMOS.firstOrNull { it.code.equals(req.code.trim(), true) }
            ?: throw RideBackend.Failure(400, 112, "This code is not valid")
        if (list.any { it.pid == promo.id }) throw RideBackend.Failure(400, 113, "This code has already been used")
        val now = System.currentTimeMillis() / 1000
        list += Userpromo(id = nextUserPromoId++, pid = promo.id, uid = req.uid, redeemdate = now,
            expirydate = now + 30L * 86400, valueleft = promo.value, promo = promo)
        list
    }
}

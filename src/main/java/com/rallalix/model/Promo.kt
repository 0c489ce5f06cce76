package com.rallalix.model

/**
 * A promotion; value is a percentage, cents or a number of rides, depending on its type.
 */
data class Promo(
    var id: Int? = null,
    var code: String? = null,
    var type: String? = null,
    var value: Int? = null,
    var promodesc: String? = null,
    var expirydate: Long? = null
)

enum class PromoType(val promo: String) {
    PERCENT("percent"), MGM("mgm"), EURO("euro"), FREERIDE("freeride"), WALLET("wallet")
}

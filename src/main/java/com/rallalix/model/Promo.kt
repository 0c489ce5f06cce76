/*
 * A promotion as the app receives it, the promotion types the app knows with their display labels,
 * and a lookup from a promotion's type text to its label.
 */
package com.rallalix.model

import com.rallalix.R

/**
 * A promotion; value is a percentage, cents or a number of rides, depending on its type.
 */
data class Promo(
    var id: Int? = null,
    var code: String? = null,
    var type: String? = null,
    var value: Int? = null,
    var promotitle: String? = null,
    var promodesc: String? = null,
    var expirydate: Long? = null
)

/**
 * promo is the exact type text to match, and label is a string resource id.
 */
enum class PromoType(val promo: String, val label: Int) {
    /**
     * Matching is case-sensitive: "Percent" finds no entry, so typeString gives null.
     */
    PERCENT("percent", R.string.promo_type_percent),
    MGM("mgm", R.string.promo_type_mgm),
    EURO("euro", R.string.promo_type_euro),
    FREERIDE("freeride", R.string.promo_type_freeride),
    WALLET("wallet", R.string.promo_type_wallet)
}

/**
 * The label of the promotion's type, or null for a type the app does not know.
 */
val Promo.typeString: Int?
    get() = PromoType.values().firstOrNull { it.promo == type }?.label


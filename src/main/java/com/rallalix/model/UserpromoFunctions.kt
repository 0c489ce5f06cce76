/*
 * Builds the short discount label for a user's promo from its promo type.
 */
@file:JvmName("UserpromoKt")

package com.rallalix.model

/**
 * A null EURO value or a null WALLET valueleft gives N.A, and an unknown or null type gives an
 * empty string; amounts are in cents, so 250 shows as $ 2.50.
 */
fun Userpromo.getPromoType() = promo?.type?.let {
    if (it == PromoType.PERCENT.promo || it == PromoType.MGM.promo)
        "-${promo?.value ?: 0}%"
    else if (it == PromoType.EURO.promo)
        (promo?.value ?: return "N.A").let { value -> "$ %.2f".format((value / 100f)) }
    else if (it == PromoType.FREERIDE.promo)
        (promo?.value ?: 0).toString()
    else if (it == PromoType.WALLET.promo) (valueleft ?: return "N.A").let { value ->
        "$ %.2f".format((value / 100f))
    } else ""
} ?: ""

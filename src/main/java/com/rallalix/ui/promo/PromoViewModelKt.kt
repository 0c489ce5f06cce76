@file:JvmName("PromoViewModelKt")

package com.rallalix.ui.promo

/**
 * A top-level constant, reached from Java as PromoViewModelKt.PROMO.
 */
const val PROMO = "promo"

@file:JvmName("StripeCardKt")

package com.rallalix.model

fun StripeCard.isPreferred(): Boolean {
	// Only the value 1 counts as preferred. Null or any other value is false.
	return preferred != null && preferred == 1
}

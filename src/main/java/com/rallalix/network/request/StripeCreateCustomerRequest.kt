/*
 * Pairs a user id with a token string in one immutable value.
 */
package com.rallalix.network.request

data class StripeCreateCustomerRequest(
    val uid: Int,
    val token: String
)

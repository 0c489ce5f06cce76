/*
 * Request bodies for PIN checks, PIN resends, referral codes and redeem codes. ReferralRequest and
 * RedeemRequest list code and uid in opposite orders, so positional arguments differ between them.
 */
package com.rallalix.network.request

/**
 * The PIN the user typed; token goes in the zegotoken header too.
 */
data class PinRequest(var uid: Int, var pin: String, var token: String)

data class ResendPinRequest(var uid: Int)

data class ReferralRequest(var code: String, var uid: Int)

data class RedeemRequest(var uid: Int, var code: String)

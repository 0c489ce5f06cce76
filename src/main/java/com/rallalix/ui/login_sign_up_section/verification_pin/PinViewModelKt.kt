@file:JvmName("PinViewModelKt")

package com.rallalix.ui.login_sign_up_section.verification_pin

/**
 * Exact pin length updatePin requires before it enables the next step.
 */
const val CODE_DIGITS = 4

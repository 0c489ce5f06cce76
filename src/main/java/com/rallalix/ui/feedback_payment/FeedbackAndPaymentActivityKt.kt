package com.rallalix.ui.feedback_payment

/**
 * Intent extra key for the ride id. The value must be an Int.
 */
const val RID = "rid"

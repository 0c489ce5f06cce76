package com.rallalix.model

/**
 * One server configuration entry; PreferencesManager stores each value under its key.
 */
data class Conf(var k: String? = null, var value: String? = null) {
    companion object {
        const val PRICING_MAXIMUM_FEE = "pricing.maximum.fee"
        const val RIDER_FEEDBACK_REASONS = "rider.feedback.reason."
        const val NUMBER_OF_FEEDBACKS = "rider.feedback.reasons"
        const val RIDER_ABORT_REASONS = "rider.abort.reason."
        const val NUMBER_OF_ABORT_MOTIVATIONS = "rider.abort.reasons"
    }
}

/*
 * A key and value pair of server configuration, together with the key names the app reads from it.
 */
package com.rallalix.model

/**
 * One server configuration entry; PreferencesManager stores each value under its key.
 */
data class Conf(var k: String? = null, var value: String? = null) {
    companion object {
        /**
         * A complete key, used as it stands, unlike the two prefixes below.
         */
        const val PRICING_MAXIMUM_FEE = "pricing.maximum.fee"
        const val RIDER_FEEDBACK_REASONS = "rider.feedback.reason."
        /** Reasons are read from RIDER_FEEDBACK_REASONS + 1 ... this - 1 + ".en". */
        const val NUMBER_OF_FEEDBACKS = 4
        const val RIDER_ABORT_REASONS = "rider.abort.reason."
        /** Reasons are read from RIDER_ABORT_REASONS + 1 ... this - 1 + ".en". */
        const val NUMBER_OF_ABORT_MOTIVATIONS = 4
    }
}

/*
 * Holds one autocomplete suggestion as separate street, location and place id parts.
 */
package com.rallalix.model

data class AutoCompleteResult (var street : String? = null,
                               var location : String? = null,
                               var placeID: String? = null)

fun AutoCompleteResult.getFormatAddress():String {
    /**
     * Null parts become empty, leaving a stray space.
     */
    return (location ?: "") + " " + (street ?: "")
}

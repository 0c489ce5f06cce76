/*
 * Mutable holder for one autocomplete prediction; every property starts null.
 */
package com.rallalix.model

class GooglePlacePredictions {
    var description: String? = null
    var reference: String? = null
    var place_id: String? = null
    var types: ArrayList<String>? = null
}

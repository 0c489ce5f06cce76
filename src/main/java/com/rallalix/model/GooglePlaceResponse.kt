package com.rallalix.model

/**
 * toAutocompleteResult maps each prediction to one result, keeping their order.
 */
data class GooglePlaceResponse(
    val predictions: List<GooglePlacePredictions>
)

/*
 * Converts each place prediction, in order, into an AutoCompleteResult whose street and location
 * come from its description.
 */
package com.rallalix.model

data class GooglePlaceResponse(
    val predictions: List<GooglePlacePredictions>
)

fun GooglePlaceResponse.toAutocompleteResult(): List<AutoCompleteResult> {
    val autocompleteResultList = mutableListOf<AutoCompleteResult>()
    predictions.forEach { gPlacePrediction ->
        val desc = gPlacePrediction.description.orEmpty()
        var firstRow = desc
        var secondRow = ""
        // Text before the first comma is the title, the remainder becomes the description
        if (desc.contains(", ")) {
            // For "Main St, Springfield, USA" the split index is 7, giving street "Main St" and
            // location "Springfield, USA".
            val splitIndex = desc.indexOf(",")
            firstRow = desc.substring(0, splitIndex).trim()
            secondRow = desc.substring(desc.indexOf(",")).let {
                if (it.startsWith(", ")) it.substring(2) else it
            }
        }

        val autoCompleteResult = AutoCompleteResult(
            placeID = gPlacePrediction.place_id,
            street = firstRow,
            location = secondRow
        )
        autocompleteResultList.add(autoCompleteResult)
    }
    return autocompleteResultList
}

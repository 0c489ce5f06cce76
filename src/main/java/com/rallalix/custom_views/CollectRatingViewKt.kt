@file:JvmName("CollectRatingViewKt")

package com.rallalix.custom_views

import com.rallalix.model.Ratings

    fun Ratings.computeAverage(): Double {

        // All four ratings weigh equally, for example 5, 5, 1, 1 averages 3.0.
        return (cleanliness + professionalism+information+customerservice)/4.0


    }

/*
 * Shows a read-only summary of a Ratings object: four category scores, the review count and the
 * average. newInstance stores the Ratings as a parcelable argument, and onCreate unpacks it into
 * the lateinit field. onViewCreated then calls setLayout, which pushes each value into the
 * inflated views. setLayout depends on onCreate having run first, since it reads that field.
 */
package com.rallalix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.rallalix.R
import com.rallalix.custom_views.SingleRatingView
import com.rallalix.model.Ratings

const val RATINGS = "ratings"

class SummaryRatingDialog: DialogFragment() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var ratings: Ratings

    companion object {

        val TAG = "RatingsDialog"

        @JvmStatic
        fun newInstance(ratings: Ratings): SummaryRatingDialog {
            return SummaryRatingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(RATINGS, ratings)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException when no Ratings was stored under RATINGS, so the dialog has
        // to be built through newInstance.
        ratings = arguments?.getParcelable<Ratings>(RATINGS)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ratings_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
    }

    private fun setLayout() {
        // Each SingleRatingView gets its label from string resources and the matching score from
        // ratings.
        requireView().findViewById<SingleRatingView>(R.id.cleanlinessRating).setContent(getString(R.string.cleanliness_label), ratings.cleanliness)
        requireView().findViewById<SingleRatingView>(R.id.professionalismRating).setContent(getString(R.string.professionalism_label), ratings.professionalism)
        requireView().findViewById<SingleRatingView>(R.id.informationRating).setContent(getString(R.string.information_label), ratings.information)
        requireView().findViewById<SingleRatingView>(R.id.customerserviceRating).setContent(getString(R.string.customerservice_label), ratings.customerservice)

        // ratings.total fills the format argument of the on_reviews string.
        requireView().findViewById<TextView>(R.id.reviewsNumber).text = getString(R.string.on_reviews, ratings.total)
        // Rounds to one decimal using the default locale's separator, so 4.26 shows as "4.3".
        requireView().findViewById<TextView>(R.id.averageRatingText).text = "%.1f".format(ratings.average)
    }
}

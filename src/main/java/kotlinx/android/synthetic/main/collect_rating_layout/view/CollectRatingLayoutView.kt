/**
 * Written by hand in the form of the synthetic view accessors for res/layout/collect_rating_layout.xml.
 */
package kotlinx.android.synthetic.main.collect_rating_layout.view

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R
import com.rallalix.custom_views.SingleRatingView

/**
 * These extensions search the subtree of the View they are called on, so call them on a view that
 * contains collect_rating_layout. Each read repeats the lookup.
 */
val View.cleanlinessRating: SingleRatingView get() = findViewById(R.id.cleanlinessRating)
val View.professionalismRating: SingleRatingView get() = findViewById(R.id.professionalismRating)
val View.informationRating: SingleRatingView get() = findViewById(R.id.informationRating)
/**
 * The four rating views share their names with the four rating fields of Feedback.
 */
val View.customerserviceRating: SingleRatingView get() = findViewById(R.id.customerserviceRating)
val View.noteTextInputLayout: TextInputLayout get() = findViewById(R.id.noteTextInputLayout)
val View.noteEditText: TextInputEditText get() = findViewById(R.id.noteEditText)

/**
 * Written by hand in the form of the synthetic view accessors for res/layout/activity_feedback_and_payment.xml.
 */
package kotlinx.android.synthetic.main.activity_feedback_and_payment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.rallalix.R
import com.rallalix.custom_views.CollectRatingView
import com.rallalix.custom_views.TipsSelectorView

/**
 * Each property calls findViewById on every read and caches nothing, so code that reads one often
 * should keep it in a local. Lookups find these views only after setContentView has installed
 * activity_feedback_and_payment; before that, or under another layout, they find no view.
 */
val Activity.amountToPay: TextView get() = findViewById(R.id.amountToPay)
val Activity.cardImage: ImageView get() = findViewById(R.id.cardImage)
val Activity.changeCard: TextView get() = findViewById(R.id.changeCard)
val Activity.collectRatingView: CollectRatingView get() = findViewById(R.id.collectRatingView)
val Activity.driverName: TextView get() = findViewById(R.id.driverName)
val Activity.driverProfileImg: ImageView get() = findViewById(R.id.driverProfileImg)
val Activity.endFeedbackPayment: MaterialButton get() = findViewById(R.id.endFeedbackPayment)
val Activity.expiryDate: TextView get() = findViewById(R.id.expiryDate)
val Activity.lastDigits: TextView get() = findViewById(R.id.lastDigits)
val Activity.ratingValue: TextView get() = findViewById(R.id.ratingValue)
val Activity.scroolLayout: View get() = findViewById(R.id.scroolLayout)
val Activity.tipLayout: View get() = findViewById(R.id.tipLayout)
/**
 * The generic findViewById takes its type from the declared property type, so an id bound to a
 * different view class fails with ClassCastException when read.
 */
val Activity.tipSelectorView: TipsSelectorView get() = findViewById(R.id.tipSelectorView)

/*
 * Collects four star ratings and turns them into a Feedback request. Each SingleRatingView child
 * reports its changes back to this view, which stores them in a Ratings object. When the mean of
 * the four scores falls below 2.5, a note field is shown after 500 ms, and it is hidden again once
 * the mean is back at 2.5 or above. The delayed toggles run on one Handler, which is cleared on
 * every change and on detach. getFeedback reads the current ratings and, for low scores, the note
 * text.
 */
package com.rallalix.custom_views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.rallalix.R
import com.rallalix.model.Ratings
import com.rallalix.network.request.Feedback
import kotlinx.android.synthetic.main.collect_rating_layout.view.*

    fun Ratings.computeAverage(): Double {

        // Plain mean of the four scores. For example, 2, 2, 3 and 2 give 9/4 = 2.25, which is
        // below the 2.5 threshold for the note field.
        return (cleanliness + professionalism+information+customerservice)/4.0


    }

class CollectRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), SingleRatingView.SingleRatingViewListener {

    /**
     * Every score starts at 5.0, and setLayout shows these starting values in the child views.
     */
    private var ratings: Ratings =
        Ratings(5.0, 5.0, 5.0, 5.0, 5.0, 1)

    lateinit var handlerView: Handler

    private fun setLayout() {

        // Switches each child's bar out of indicator mode so the user can change it.
        cleanlinessRating.findViewById<SimpleRatingBar>(R.id.ratingBar).setIndicator(false)

        professionalismRating.findViewById<SimpleRatingBar>(R.id.ratingBar).setIndicator(false)

        informationRating.findViewById<SimpleRatingBar>(R.id.ratingBar).setIndicator(false)

        customerserviceRating.findViewById<SimpleRatingBar>(R.id.ratingBar).setIndicator(false)




        cleanlinessRating.setContent(
            context.getString(R.string.cleanliness_label),
            ratings.cleanliness
        )





        professionalismRating.setContent(
            context.getString(R.string.professionalism_label),
            ratings.professionalism
        )




        informationRating.setContent(
            context.getString(R.string.information_label),
            ratings.information
        )





        customerserviceRating.setContent(
            context.getString(R.string.customerservice_label),
            ratings.customerservice
        )


        // Registering this view as the listener routes every child change into onRatingChanged.
        cleanlinessRating.registerListener(this)
        professionalismRating.registerListener(this)
        informationRating.registerListener(this)
        customerserviceRating.registerListener(this)


    }

    override fun onDetachedFromWindow() {
        // Drops any pending visibility toggle so that none runs after the view has left the
        // window.
        handlerView.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun getFeedback():Feedback {

        val feedback = Feedback()

        // toInt truncates, so a half-star rating such as 3.5 is sent as 3.
        feedback.cleanliness = ratings.cleanliness.toInt()
        feedback.professionalism = ratings.professionalism.toInt()
        feedback.information = ratings.information.toInt()
        feedback.customerservice = ratings.customerservice.toInt()

        // The note text is sent only while the mean is below 2.5. Otherwise reason is null, even
        // if text was typed.
        feedback.reason = if (ratings.computeAverage() <2.5)
             noteTextInputLayout.editText?.text?.toString() else null


        return feedback
    }

    override fun onRatingChanged(view: SingleRatingView, rating: Float, fromUser: Boolean) {


        // The child is matched by view id. A view whose id matches none of the four leaves the
        // ratings unchanged.
        when (view.id) {
            cleanlinessRating.id -> ratings.cleanliness = rating.toDouble()
            professionalismRating.id -> ratings.professionalism = rating.toDouble()
            informationRating.id -> ratings.information = rating.toDouble()
            customerserviceRating.id -> ratings.customerservice = rating.toDouble()
        }

        hideSoftKeyboard()

        if(ratings.computeAverage() <2.5){


            // Cancelling first means a quick run of changes leaves at most one pending toggle, the
            // one from the latest change. A toggle is posted only when the field is not already in
            // the target state.
            handlerView.removeCallbacksAndMessages(null)
            if(noteTextInputLayout.visibility==View.GONE) {
                handlerView.postDelayed({
                    noteTextInputLayout.visibility = View.VISIBLE

                },500)
            }
            
        }
        else{


            handlerView.removeCallbacksAndMessages(null)
            if(noteTextInputLayout.visibility==View.VISIBLE) {
                handlerView.postDelayed({
                    noteTextInputLayout.visibility = View.GONE
                    hideSoftKeyboard()
                    noteEditText.clearFocus()

                },500)
            }


        }



    }


    private fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(noteEditText!!.windowToken, 0)

    }

    init {


       inflate(context, R.layout.collect_rating_layout, this)
        setLayout()

        // onRatingChanged and onDetachedFromWindow both use this Handler, so it must be set before
        // either of them runs.
        handlerView = Handler()




    }
}

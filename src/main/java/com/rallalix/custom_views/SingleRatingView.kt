/*
 * A labelled star rating row showing a value both as stars and as one-decimal text. setContent
 * fills it in; registerListener installs a rating-bar callback that keeps ratings at 1 or above,
 * updates the text and forwards each change.
 */
package com.rallalix.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.rallalix.R

class SingleRatingView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    var listener : SingleRatingViewListener? = null

    init {
        View.inflate(context, R.layout.single_rating_view, this)
    }

    fun setContent(ratinglabel : String,value : Double){
        this.findViewById<TextView>(R.id.label).text = ratinglabel
        this.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = value.toFloat()
        // 3.75 shows as "3.8".
        this.findViewById<TextView>(R.id.ratingValue).text =  "%.1f".format(value.toFloat())
    }

    fun unRegisterListener(){
        this.listener = null
        this.findViewById<SimpleRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener(null)
    }

    fun registerListener(listener: SingleRatingViewListener){
        this.listener = listener
        // The callback calls the listener passed here, not the field; unRegisterListener clears
        // both.
        this.findViewById<SimpleRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener(object : SimpleRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(
                simpleRatingBar: SimpleRatingBar?,
                rating: Float,
                fromUser: Boolean
            ) {
                // Ratings below 1 are pushed back up to 1 and are not forwarded, so the listener
                // only sees values of at least 1.
                if( rating < 1){
                    simpleRatingBar?.rating = 1f
                }
                else{
                    findViewById<TextView>(R.id.ratingValue).text = String.format("%.1f", rating)
                    listener.onRatingChanged(this@SingleRatingView,rating,fromUser)
                }
            }
        })
    }

    interface  SingleRatingViewListener {
        fun onRatingChanged(view : SingleRatingView,rating : Float,fromUser: Boolean)
    }
}

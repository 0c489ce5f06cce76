/*
 * Shows a rating screen for a driver: a five-star bar whose value drives a coloured word label, a
 * send button, an optional tip button and the driver photo loaded through Glide. The driver and
 * tip flag travel in the argument bundle built by newInstance and are read back in onCreate.
 * onViewCreated then wires the views through setLayout and setContents. Button taps are passed out
 * through the host-set listener. Every view lookup uses requireView, so the view-touching methods
 * work only while the view exists.
 */
package com.rallalix.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.rallalix.R
import com.rallalix.model.CompactDriver

const val DRIVER = "driver"
const val SHOW_TIP = "showTip"

class FeedbackFragment : Fragment() {

    /**
     * Read from arguments in onCreate and replaced by each setContents call; null makes the photo
     * fall back to the placeholder.
     */
    private var driver: CompactDriver?=null
    /**
     * Decides the tip button's visibility when setLayout runs; showTip keeps it current after
     * that.
     */
    private var showTip: Boolean=false
    /**
     * Set by the host; while it is null, taps on both buttons are ignored.
     */
    var listener: FeedbackListener?=null


    /**
     * Callbacks out of the fragment; the rating is passed as whole stars.
     */
    interface FeedbackListener {
        fun onClickSendFeedback(rating : Int)
        fun onClickTip()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance; with no arguments bundle, driver
        // stays null.
        driver=arguments?.getParcelable("driverinfo")
        // Falls back to false when there are no arguments.
        showTip=arguments?.getBoolean(SHOW_TIP,false)?:false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
        setContents(driver)
    }
    private fun setLayout(){
        requireView().findViewById<MaterialButton>(R.id.tipBtn).visibility = if(showTip) VISIBLE else GONE
        // Each change enables the rate button and maps whole-star values to a label text and
        // colour. A value such as 2.5 matches no branch and leaves the label as it was.
        requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener(object :
            SimpleRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
                requireView().findViewById<MaterialButton>(R.id.rateBtn).isEnabled = true
                // A rating below one star is bumped back up to one
                if (rating < 1) {
                    ratingBar?.rating = 1f
                } else if (rating == 1f) {
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl)
                        .text = getString(R.string.bad)
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl).setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.rating_bad, null
                        )
                    )
                } else if (rating == 2f) {
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl)
                        .text = getString(R.string.poor)
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl).setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.rating_poor, null
                        )
                    )
                } else if (rating == 3f) {
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl)
                        .text = getString(R.string.average)
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl).setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.rating_average, null
                        )
                    )
                } else if (rating == 4f) {
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl)
                        .text = getString(R.string.good)
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl).setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.rating_good, null
                        )
                    )
                } else if (rating == 5f) {
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl)
                        .text = getString(R.string.excellent)
                    requireView().findViewById<MaterialTextView>(R.id.ratingTextLbl).setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.rating_excellent, null
                        )
                    )
                }
            }
        })

        // Starts the bar at five stars. The listener is attached first, so any change callback
        // from this assignment goes through the same label logic.
        requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 5f

        requireView().findViewById<MaterialButton>(R.id.rateBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // toInt truncates, so a bar value of 3.5 would be sent as 3.
                listener?.onClickSendFeedback(requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating.toInt())
            }
        })

        requireView().findViewById<MaterialButton>(R.id.tipBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                listener?.onClickTip()
            }
        })
    }
    /**
     * Needs the view to exist because it writes into driverPicImg. A null driver or a null userimg
     * loads the placeholder drawable instead, and the fallback also covers a null model.
     */
    fun setContents(driver: CompactDriver?){
        this.driver = driver
        Glide.with(this)
            .load(driver?.userimg ?: R.drawable.user_placeholder)
            .placeholder(R.drawable.user_placeholder)
            .fallback(R.drawable.user_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.driverPicImg))
    }

    /**
     * Shows or hides the tip button.
     */
    fun showTip(showTip: Boolean) {
        // Stored so that a later setLayout uses the same value; the view must already exist when
        // this is called.
        this.showTip = showTip
        requireView().findViewById<MaterialButton>(R.id.tipBtn).visibility = if(showTip) VISIBLE else GONE
    }
    companion object {

        val TAG="FeedbackFragment"
        /**
         * Packs the driver under the same key that onCreate reads, so both values come back from
         * the arguments when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(driver: CompactDriver, showTip: Boolean) =
            FeedbackFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("driverinfo", driver)
                    putBoolean(SHOW_TIP, showTip)
                }
            }
    }
}

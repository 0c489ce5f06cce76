/*
 * Shows the in-progress ride screen for a Riderequest: the drop-off address, the driver's photo
 * and name, the price range and the arrival estimate. The request goes in as a parcelable argument
 * through newInstance, is read back in onCreate and is drawn in onViewCreated. The host can call
 * setContents later to redraw the view with a new request. Help and share taps are passed to
 * listener, and are dropped while it is null.
 */
package com.rallalix.ui.on_ride

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.network.request.Riderequest
import com.rallalix.utils.DEFAULT_TIMEZONE
import com.rallalix.utils.labeledText
import com.rallalix.utils.getNow
import com.rallalix.utils.priceRange
import com.rallalix.utils.timeLeft
import com.rallalix.utils.toStringDate
import java.util.TimeZone

/**
 * Bundle key that newInstance writes and onCreate reads.
 */
private const val RIDE_REQUEST = "rideRequest"

class OnRideFragment : Fragment() {

    private var rideRequest: Riderequest? = null

    var listener: OnRideListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the fragment was built without newInstance arguments, so the fields show
        // null text and the placeholder image.
        rideRequest = arguments?.getParcelable(RIDE_REQUEST)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_ride, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
        setContents(rideRequest)
    }

    private fun setLayout() {
        requireView().findViewById<MaterialButton>(R.id.helpBtn).setOnClickListener {
            listener?.onClickHelp()
        }
        requireView().findViewById<MaterialButton>(R.id.shareBtn).setOnClickListener {
            listener?.onClickShare()
        }
    }

    /**
     * Uses requireView, so it throws if called before onViewCreated or after the view is
     * destroyed. It also replaces the stored request.
     */
    fun setContents(riderequest: Riderequest?) {
        this.rideRequest = riderequest
        requireView().findViewById<MaterialTextView>(R.id.dropoffLbl).text = riderequest?.doaddr
        // A null request, driver or image URL shows the user_placeholder drawable.
        Glide
            .with(this)
            .load(riderequest?.driver?.userimg)
            .placeholder(R.drawable.user_placeholder)
            .fallback(R.drawable.user_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.driverPicImg))

        requireView().findViewById<MaterialTextView>(R.id.driverNameLbl).text = riderequest?.driver?.name

        //set Price
        requireView().findViewById<MaterialTextView>(R.id.priceTxt).text = getPriceFormat(riderequest)

        // With a null destinationeta the ETA label keeps its previous text.
        riderequest?.destinationeta?.let {
            setRemainingTime(it.toLong())
        }
    }

    private fun getPriceFormat(riderequest: Riderequest?): String {
        return priceRange(riderequest?.extmin, riderequest?.extmax)
    }

    private fun setRemainingTime(endTime: Long) {
        // endTime is added to getNow's value, so it must use the same unit that getNow returns.
        val now = getNow(true, DEFAULT_TIMEZONE) + endTime
        // Gives " HH:mm" in the device time zone, followed by timeLeft in parentheses.
        val endDateTime = now.toStringDate(" HH:mm", TimeZone.getDefault(), true) + " (${endTime.timeLeft()})"
        val etaFullText = this.getString(R.string.you_will_arrive, endDateTime)

        // Passes the arrival string together with the full you_will_arrive sentence, the semibold
        // font and white. A missing font throws NullPointerException.
        requireView().findViewById<TextView>(R.id.etaLbl).labeledText(endDateTime, etaFullText,
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold) ?: throw NullPointerException(),
            null, ContextCompat.getColor(requireView().findViewById<TextView>(R.id.etaLbl).context, R.color.white))
    }

    companion object {

        val TAG get() = "OnRideFragment"

        @JvmStatic
        fun newInstance(rideRequest: Riderequest) =
            OnRideFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(RIDE_REQUEST, rideRequest)
                }
            }
    }

    /**
     * Implemented by the host to handle the help and share buttons.
     */
    interface OnRideListener {
        fun onClickHelp()
        fun onClickShare()
    }

}

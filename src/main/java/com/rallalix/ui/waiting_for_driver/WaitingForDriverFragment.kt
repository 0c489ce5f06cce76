/*
 * Shows the assigned driver while the rider waits: photo, name, rating, car, plate, arrival time
 * and trip count. It also hands the call, chat, cancel and ratings taps to a listener. newInstance
 * stores the ride as a parcelable argument, onCreate reads it back, and onViewCreated wires the
 * buttons and draws the ride. The host can call setContents again with a newer ride, which redraws
 * the views and changes the ride the click handlers read. The host must set the listener; until it
 * does, taps and the size report are dropped. The view's measured size goes to the listener just
 * before the first draw.
 */
package com.rallalix.ui.waiting_for_driver

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.rallalix.R
import com.rallalix.model.getTripsFormatted
import com.rallalix.network.request.Riderequest
import com.rallalix.utils.SizeableFragmentListener
import com.rallalix.utils.labeledText
import com.rallalix.utils.timeLeft

/**
 * Bundle key that newInstance writes the ride under and onCreate reads it from.
 */
const val DRIVER = "driverinfo"

class WaitingForDriverFragment : Fragment(){


    /**
     * Held here so the call and ratings handlers read the driver's mobile number and id at the
     * moment of the tap.
     */
    private var ride: Riderequest? = null
    var listener: WaitingForDriverListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ride = arguments?.getParcelable<Riderequest>(DRIVER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_waiting_for_driver, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayout()
        // It runs here and not in onCreate because setContents reaches the views through
        // requireView.
        setContents(ride)
        // Report the measured size to the listener once the view is laid out
        view.doOnPreDraw {
            // Height is passed before width.
            listener?.onViewSized(view.height, view.width)
        }
    }

    private fun setLayout(){
        requireView().findViewById<MaterialButton>(R.id.cancelBtn).setOnClickListener {
            listener?.onClickCancel()
        }
        requireView().findViewById<MaterialButton>(R.id.callBtn).setOnClickListener {
            // If the ride or its driver is missing, a null number is passed on to the listener.
            listener?.onClickCall(ride?.driver?.mobile)
        }
        requireView().findViewById<MaterialButton>(R.id.chatBtn).setOnClickListener {
            listener?.openChat()
        }
        requireView().findViewById<LinearLayout>(R.id.ratingLayout)
            .setOnClickListener {
                listener?.showDriverRatings(ride?.did)
            }
    }

    /**
     * Must run only while the view exists, because requireView throws otherwise. A ride with no
     * driver still replaces the stored ride but leaves every label as it was.
     */
    fun setContents(rideRequest: Riderequest?) {
        ride = rideRequest
        rideRequest?.driver?.let {
            Glide.with(this)
                .load(Uri.parse(it.userimg ?: ""))
                .placeholder(R.drawable.user_placeholder)
                .fallback(R.drawable.user_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireView().findViewById<ImageView>(R.id.driverPicImg))
            requireView().findViewById<MaterialTextView>(R.id.driverNameLbl).text = it.name
            // Rounds to one decimal using the default locale, so a rating of 4.75 shows as 4.8.
            requireView().findViewById<TextView>(R.id.ratingValue).text = String.format("%.1f", it.rating)
            // A missing brand or model becomes empty, so a car with only the brand "Fiat" shows as
            // "Fiat " with a trailing space.
            requireView().findViewById<MaterialTextView>(R.id.driverCarLbl).text = "${it.brand ?: ""} ${it.model ?: ""}"
            requireView().findViewById<MaterialTextView>(R.id.carPlate).text = "${it.plate ?: "N.A"}"

            // The arrival line is rewritten only when drivereta is present; otherwise it keeps its
            // earlier text.
            rideRequest.drivereta?.let { driverETA ->
                val drLabelEta = driverETA.toLong().timeLeft(false)
                val etaText = getString(R.string.driver_will_arrive, drLabelEta)
                // labeledText receives both the formatted time on its own and the full sentence
                // that contains it, along with a semibold font and the colour white.
                requireView().findViewById<TextView>(R.id.driveretaTextView).labeledText(
                    drLabelEta,
                    etaText,
                    ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold)!!,
                    null,
                    ContextCompat.getColor(
                        requireView().findViewById<MaterialTextView>(R.id.driverCarLbl).context,
                        R.color.white
                    )
                )
            }
            requireView().findViewById<MaterialTextView>(R.id.trips).text =
                getString(R.string.trips, it.getTripsFormatted())
        }
    }

    companion object {
        val TAG = WaitingForDriverFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(driver: Riderequest?) =
            WaitingForDriverFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DRIVER, driver)
                }
            }
        const val HEIGHT = 260f
    }

    /**
     * Inherits onViewSized, which onViewCreated calls once the fragment has been measured.
     */
    interface WaitingForDriverListener: SizeableFragmentListener{
        fun onClickCall(mobile: String?)
        fun showDriverRatings(driverId: Int?)
        fun onClickCancel()
        fun openChat()
    }

}

/*
 * Shows one ride's details: a map with pickup and drop-off markers, text fields for driver,
 * addresses, dates, ride code and amounts, and a link for emailing support. onCreate builds the
 * view model from the navigation argument rid. onViewCreated sizes the map, registers the LiveData
 * observers, then requests the map asynchronously. Loading is started from onMapReady through
 * getDetails, so a successful result reaches setContent with map already set and markers can be
 * placed. Progress events drive the progress HUD, and errors show a warning dialog.
 */
package com.jaldaro.ui.ride_details

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.rallalix.R
import com.rallalix.model.V2CompactRequest
import com.rallalix.model.computeTotalRidePrice
import com.rallalix.model.doCoordAsLatLng
import com.rallalix.model.hasDropOffCoord
import com.rallalix.model.hasPickUpCoord
import com.rallalix.model.puCoordAsLatLng
import com.rallalix.model.startDateFormatted
import com.rallalix.model.stopDateFormatted
import com.rallalix.repository.RideRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.dp2px
import com.rallalix.utils.formatPrice
import com.rallalix.utils.isEmailClientPresent
import com.rallalix.utils.labeledText
import com.rallalix.utils.openEmailClient
import com.rallalix.utils.simpleDialog

class RideDetailsFragment : CustomFragment(), OnMapReadyCallback {
    /**
     * Null until onMapReady runs; setContent uses safe calls, so while this is null it skips
     * markers and camera moves but still fills the text fields.
     */
    var map: GoogleMap? = null

    /**
     * getDetails is called here, after the map is stored, so the data does not arrive before the
     * markers can be drawn. Because getMapAsync runs in every onViewCreated, a recreated view
     * triggers another load.
     */
    override fun onMapReady(map: GoogleMap?) {
        this.map = map;
        viewModel.getDetails()
    }

    companion object {
        const val RID = "rid"

        /**
         * Puts rid into the arguments bundle under RID; navArgs reads the fragment's arguments
         * bundle.
         */
        fun newInstance(rid: Int) = RideDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt(RID, rid)
            }
        }
    }

    private lateinit var viewModel: RideDetailsViewModel

    val args: RideDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider is scoped to this fragment, so the factory lambda runs only when no
        // view model exists yet, and the same instance, with its rid and repository, survives
        // configuration changes.
        val factory = BaseViewModelFactory<RideDetailsViewModel> { RideDetailsViewModel(args.rid, RideRepository()) }
        viewModel = ViewModelProvider(this, factory).get(RideDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ride_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Square map in portrait, 40% of the screen height in landscape
        val mapHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            (0.4f * resources.displayMetrics.heightPixels).toInt()
        else
            resources.displayMetrics.widthPixels

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.view?.layoutParams?.let {
            // Example: a 1080x1920 portrait screen gives a 1080 px tall square map; in landscape
            // with 1080 px height it gives 0.4 * 1080 = 432 px.
            it.height = mapHeight
        }

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again for the new view.
        addRideDetailsObserver()
        addProgressBarObserver()

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)!!.getMapAsync(this)

        // The shortid comes from the latest LiveData value; with no data loaded yet or a null
        // shortid the click does nothing. The subject is formatted with shortid and the body is
        // empty.
        requireView().findViewById<TextView>(R.id.askSupport).setOnClickListener { view: View ->
            val shortid = viewModel.rideDetails.value?.data?.shortid ?: return@setOnClickListener
            context?.let {
                if (isEmailClientPresent(it)) {
                    requireActivity().openEmailClient(
                        getString(R.string.support_email),
                        getString(R.string.subject_email_ride_support, shortid),
                        ""
                    )
                } else {
                    simpleDialog(requireContext(), getString(R.string.warning), getString(R.string.no_email_client))
                }
            }
        }
    }

    private fun addProgressBarObserver() {
        // Each progressBar event is unwrapped by EventObserver and passed to showProgressHud.
        viewModel.progressBar.observe(viewLifecycleOwner, EventObserver {
            showProgressHud(it)
        })
    }

    private fun addRideDetailsObserver() {
        viewModel.rideDetails.observe(viewLifecycleOwner, Observer {
            // Success hands its data to setContent; Error shows its message, or empty text if
            // there is none; any other Resource state is ignored.
            when (it) {
                is Resource.Success -> {
                    setContent(it.data)
                }
                is Resource.Error -> {
                    context?.let { context ->
                        simpleDialog(context, getString(R.string.warning), it.error?.msg ?: "")
                    }
                }
                else -> {}
            }
        })
    }

    private fun setContent(rideDetails: V2CompactRequest?) {
        // Null data returns early and leaves the views as they were.
        if (rideDetails == null) return

        // The !! throws if the font resource cannot be loaded.
        val montserratBoldTypeFace = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)!!
        val colorPrimary = ResourcesCompat.getColor(
            requireView().findViewById<TextView>(R.id.price).resources, R.color.colorPrimary, null
        )

        // 50 dp in pixels, doubled when the camera moves; at density 3 this is 150 px, giving 300
        // px of padding.
        val boundsPadding = dp2px(50f, requireContext()).toInt()
        val builder = LatLngBounds.builder()
        // The bounds cover only the coordinates that are present, so with a single point the
        // camera centres on that one marker; with none the camera stays where it is.
        if (rideDetails.hasDropOffCoord()) {
            builder.include(rideDetails.doCoordAsLatLng())
            // Markers are added on each setContent call without clearing earlier ones.
            map?.addMarker(createMarker(rideDetails.doCoordAsLatLng(), R.drawable.dropoff))
        }
        if (rideDetails.hasPickUpCoord()) {
            map?.addMarker(createMarker(rideDetails.puCoordAsLatLng(), R.drawable.pickup))
            builder.include(rideDetails.puCoordAsLatLng())
        }
        // LatLngBounds.Builder.build() throws when no point was included, so the camera moves only
        // if at least one coordinate exists.
        if (rideDetails.hasDropOffCoord() || rideDetails.hasPickUpCoord())
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), boundsPadding * 2))

        // Null or blank text fields show " - " as a placeholder.
        requireView().findViewById<TextView>(R.id.userName).text = rideDetails.drivname.let { if (it.isNullOrBlank()) " - " else it }

        requireView().findViewById<TextView>(R.id.pickup).text = rideDetails.pickup.let { if (it.isNullOrBlank()) " - " else it }
        // Missing dates leave the field empty instead of showing the dash placeholder.
        requireView().findViewById<TextView>(R.id.pickupDate).text = if (rideDetails.startdate == null) "" else rideDetails.startDateFormatted()
        requireView().findViewById<TextView>(R.id.dropoff).text = rideDetails.dropoff.let { if (it.isNullOrBlank()) " - " else it }
        requireView().findViewById<TextView>(R.id.dropoffDate).text = if (rideDetails.stopdate == null) "" else rideDetails.stopDateFormatted()
        // A present code gets a "#" prefix, so "AB12" is shown as "#AB12".
        requireView().findViewById<TextView>(R.id.code).text = rideDetails.shortid.let { if (it.isNullOrBlank()) " - " else "#" + rideDetails.shortid }
        val askSupport = requireView().findViewById<TextView>(R.id.askSupport)
        // The support link is shown only when shortid exists, the same value the click handler
        // needs; the underline spans the whole string.
        if (rideDetails.shortid.isNullOrBlank()) {
            askSupport.visibility = View.GONE
        } else {
            val spannableString = SpannableString(getString(R.string.request_support))
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            askSupport.text = spannableString
            askSupport.visibility = View.VISIBLE
        }

        // For each amount, labeledText receives the formatted value and the full labelled text,
        // with the bold font, size 20 and primary colour; a null amount shows " - ".
        rideDetails.tip?.let {
            requireView().findViewById<TextView>(R.id.tip).labeledText(it.formatPrice(), "Tip: ${it.formatPrice()}", montserratBoldTypeFace, labelSize = 20, color = colorPrimary)
        } ?: run {
            requireView().findViewById<TextView>(R.id.tip).text = " - "
        }
        // The ride price is computed from the request by computeTotalRidePrice; a null result is
        // shown as " - ".
        rideDetails.computeTotalRidePrice()?.let {
            requireView().findViewById<TextView>(R.id.price).labeledText(it.formatPrice(), "Ride: ${it.formatPrice()}", montserratBoldTypeFace, labelSize = 20, color = colorPrimary)
        } ?: run {
            requireView().findViewById<TextView>(R.id.price).text = " - "

        }
        // Same pattern for the amount paid, read from passprice.
        rideDetails.passprice?.let {
            requireView().findViewById<TextView>(R.id.totalPaid).labeledText(it.formatPrice(), "Paid: ${it.formatPrice()}", montserratBoldTypeFace, labelSize = 20, color = colorPrimary)
        } ?: run {
            requireView().findViewById<TextView>(R.id.totalPaid).text = " - "
        }
        // Same pattern for the discount; a null discount shows the placeholder instead of a zero
        // amount.
        rideDetails.discount?.let {
            requireView().findViewById<TextView>(R.id.discount).labeledText(it.formatPrice(), "Discount: ${it.formatPrice()}", montserratBoldTypeFace, labelSize = 20, color = colorPrimary)
        } ?: run {
            requireView().findViewById<TextView>(R.id.discount).text = " - "
        }
    }

    /**
     * Builds the options for one marker at latLng, using the drawable resource img as its icon.
     */
    private fun createMarker(latLng: LatLng, img: Int): MarkerOptions {
        return MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(img))
    }

}

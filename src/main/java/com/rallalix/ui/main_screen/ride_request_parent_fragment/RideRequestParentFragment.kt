/*
 * Runs the ride-request screen: a map child fragment, a bottom-sheet container whose child
 * fragment changes with the ride's UiState, and an overlay container for the address pickers.
 * RideViewModel holds the state. onCreate registers LiveData observers, and the uistate observer
 * swaps the bottom-sheet child (address on map, services, waiting answer, waiting for driver, on
 * ride) and refreshes the map; the feedback state opens a separate activity instead. Child
 * fragments and dialogs report back through the listener interfaces this class implements, which
 * onAttachFragment wires, and most callbacks forward to the view model. onStart binds the polling
 * service and, once permission is granted, the location service; onStop clears their callbacks and
 * unbinds both.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.rallalix.R
import com.rallalix.model.Address
import com.rallalix.model.Conf
import com.rallalix.model.RideStatus
import com.rallalix.model.Service
import com.rallalix.model.getCoordinatesAsLatLng
import com.rallalix.network.request.RideAction
import com.rallalix.network.request.Riderequest
import com.rallalix.services.LocationService
import com.rallalix.services.PollingService
import com.rallalix.ui.CustomFragment
import com.rallalix.ui.WaitingAnswerFragment
import com.rallalix.ui.dialog.DaySelectorDialog
import com.rallalix.ui.dialog.ReasonsDialog
import com.rallalix.ui.dialog.SummaryRatingDialog
import com.rallalix.ui.feedback.FeedbackFragment
import com.rallalix.ui.feedback_payment.FeedbackAndPaymentActivity
import com.rallalix.ui.main_screen.AddressFromMapFragment
import com.rallalix.ui.main_screen.AddressFromMapFragmentInfo
import com.rallalix.ui.main_screen.activity_cards.CreditCardsActivity
import com.rallalix.ui.main_screen.map_screen.MapFragment
import com.rallalix.ui.main_screen.outside_operating_area_fragment.OutsideOperatingAreaFragment
import com.rallalix.ui.main_screen.ride_address_selection.RideAddressSelectionFragment
import com.rallalix.ui.main_screen.ride_address_selection.TypeAddressRide
import com.rallalix.ui.main_screen.services_fragment.ServicesFragment
import com.rallalix.ui.on_ride.OnRideFragment
import com.rallalix.ui.user_address_selector.AddressType
import com.rallalix.ui.user_address_selector.UserAddressSelectorFragment
import com.rallalix.ui.waiting_for_driver.WaitingForDriverFragment
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.CustomFragmentAnimation
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.EventObserver
import com.rallalix.utils.addFragmentFromChildFragment
import com.rallalix.utils.getCurrentFragmentInRideContainer
import com.rallalix.utils.getFragmentByTag
import com.rallalix.utils.getTopFragmentFromBackStack
import com.rallalix.utils.getTopFragmentVisible
import com.rallalix.utils.popBackStackFromChildFragment
import com.rallalix.utils.replaceFragmentFromChildFragment
import com.rallalix.utils.TAG
import com.rallalix.utils.shareText
import com.rallalix.utils.simpleConfirmDialog
import com.rallalix.utils.simpleDialog
import com.rallalix.utils.dp2px
import com.rallalix.utils.getViewHeightByState
import com.rallalix.utils.createPrebookingRequest
import com.rallalix.utils.createRideRequest
import com.rallalix.utils.createServiceFragmentInfos
import com.rallalix.utils.hasServicesAvailable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import timber.log.Timber


/**
 * Request code for the credit cards screen. It has the same value as the literal 23 that
 * openCreditCards and onActivityResult use.
 */
const val CREDIT_CARDS_REQUEST = 23

/**
 * Implements each child's listener interface, so children call back into this fragment. The
 * listener fields are assigned in onAttachFragment rather than passed to the children when they
 * are created.
 */
class RideRequestParentFragment : CustomFragment(),
    OutsideOperatingAreaFragment.OnOutsideOperatingAreaFragmentListener,
    LocationService.LocationServiceInterface,
    RideAddressSelectionFragment.RideAddressSelectionListener,
    UserAddressSelectorFragment.UserAddressSelectorListener,
    MapFragment.OnMapFragmentListener,
    AddressFromMapFragment.AddressFromMapListener,
    ServicesFragment.ServiceFragmentListener,
    WaitingAnswerFragment.WaitingAnswerFragmentListener,
    WaitingForDriverFragment.WaitingForDriverListener,
    FeedbackFragment.FeedbackListener,
    OnRideFragment.OnRideListener,
    PollingService.PollingServiceInterface,
    DaySelectorDialog.DaySelectorListener
{

    // True until the first onStart finishes. Every later onStart, such as one after returning from
    // the background, calls forceRefresh on the view model; the first one does not.
    private var creation: Boolean = true

    // Set in setBottomSheetBehaviour from onViewCreated. Any callback that reaches it before the
    // view exists would throw UninitializedPropertyAccessException.
    private lateinit var bottomSheetBehavior:BottomSheetBehavior<FragmentContainerView>
    internal lateinit var rideViewModel: RideViewModel
    // Assigned only when the polling service connects, which is why onStop checks isInitialized
    // before using it.
    internal lateinit var mPollingService: PollingService
    // Stays null until the location service connects. Binding happens only from the granted branch
    // of askLocationPermission.
    internal var mLocationService: LocationService? = null
    private var dialog: AlertDialog? = null
    // Prevents askLocationPermission from binding twice, and prevents onStop from unbinding a
    // connection that was never bound.
    private var mLocationBound: Boolean = false
    private var mPollingServiceBound: Boolean = false
    // References to the current bottom-sheet children. The state setters null them when another
    // child replaces them, so calls such as onSlide, setAddress or setPrebooking on a replaced
    // child become no-ops.
    private var servicesFragment:ServicesFragment? = null
    private var addressFromMapFragment:AddressFromMapFragment? = null
    private var waitingFragment: WaitingAnswerFragment? = null
    internal val outsideAreaFragment: OutsideOperatingAreaFragment by lazy(OutsideAreaFragmentCreator)
    // Set to true in onCreate and reset to false the first time user data arrives while the state
    // is Pickup.
    private var isFromOncreate: Boolean = false
    private var prebookingDialog: DaySelectorDialog? = null
    private var reasonDialog: ReasonsDialog? = null
    // Makes the FeedBack state open FeedbackAndPaymentActivity at most once per fragment instance,
    // even if the uistate event is delivered again.
    private var feedbackAlreadyLaunched = AtomicBoolean(false)
    private var summaryRatingDialog: SummaryRatingDialog? = null
    // Looked up from R.id.mapFragment in onViewCreated. The observers only deliver once the
    // fragment is started, which comes after that lookup.
    internal lateinit var mapFragment: MapFragment

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast only works for the in-process LocalBinder that LocationService returns.
            val binder = service as LocationService.LocalBinder
            mLocationService = binder.getService()
            // Routes location callbacks to this fragment. onStop passes null before unbinding so
            // the service stops calling a stopped fragment.
            mLocationService?.setLocationCallbacks(this@RideRequestParentFragment)
            mLocationBound = true
            // Runs the permission flow again now that the service is bound. Because mLocationBound
            // is already true, this call skips binding and only calls forceRefresh.
            askLocationPermission()
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mLocationBound = false
        }
    }

    private val pollingConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as PollingService.PollingBinder
            mPollingService = binder.getService()
            // Polling results reach updateViews from here on. onStop sets the listener back to
            // null.
            mPollingService.listener = this@RideRequestParentFragment
            mPollingServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mPollingServiceBound = false
        }
    }


    // Called by the polling service. Both handled statuses redraw the map for the view model's
    // current uistate, not for rideStatus, using that state's sheet height, and then redraw the
    // route polyline. Any other status is ignored here.
    override fun updateViews(rideStatus:RideStatus, data: Riderequest) {
        when(rideStatus) {
            RideStatus.REALTIME_STATUS_PASSENGER_ONRIDE -> {
                mapFragment.refreshMapByState(rideViewModel.uistate,data, getViewHeightByState(rideViewModel.uistate),true)
                mapFragment.addPolyline(rideViewModel.polyline)
            }
            RideStatus.REALTIME_STATUS_PASSENGER_WAITING_DRIVER -> {
                mapFragment.refreshMapByState(rideViewModel.uistate,data,getViewHeightByState(rideViewModel.uistate),true)
                mapFragment.addPolyline(rideViewModel.polyline)
            }
            else -> Unit
        }
    }

    // Ignores a null or blank number. CallDriverPermissionGranted runs only after the CALL_PHONE
    // permission is granted.
    override fun onClickCall(mobile: String?) {
        mobile?.let {
            if (mobile.isNotBlank())
                askPermission(Manifest.permission.CALL_PHONE, acceptedblock = CallDriverPermissionGranted(this, mobile))
        }
    }

    override fun onClickTip() {

    }

    override fun onClickShare() {
        // The shared text is the share message, two spaces, the url_id_opaco string and then the
        // shared id. If there is no current ride or no shared id, a warning dialog is shown
        // instead.
        rideViewModel.currentRideRequest?.shid?.let { sharedId ->
                activity?.let {
                       val msg = getString(R.string.msg_share_ride)
                       it.shareText(msg+"  "+getString(R.string.url_id_opaco)+sharedId,getString(R.string.share))
                }
        } ?: run {
            simpleDialog(requireContext(),getString(R.string.warning),getString(R.string.share_code_not_available))
        }
    }

    override fun onClickHelp() {
        // Confirming runs CallHelpClickListener; cancelling only dismisses the dialog.
        simpleConfirmDialog(requireContext(),getString(R.string.help_dialog_title),getString(R.string.help_dialog_text),getString(R.string.confirm),getString(R.string.cancel),
            CallHelpClickListener(this), DismissOnClickListener)
    }

    // A rating of 2 or less needs a reason. For example, a rating of 2 opens the reasons dialog
    // and rates on confirm, while 3 calls rateDriver(3, "") at once.
    override fun onClickSendFeedback(rating: Int) {
        if (rating <= 2) {
            reasonDialog = ReasonsDialog.newInstance(getString(R.string.feedback_reasons),getString(R.string.motivation_feedback_question),
                rideViewModel.getReasons(Conf.RIDER_FEEDBACK_REASONS, Conf.NUMBER_OF_FEEDBACKS))
            // Both buttons clear the listener, dismiss the dialog and drop the reference, so the
            // dialog no longer points back at this fragment.
            reasonDialog?.listener = (object :ReasonsDialog.ReasonsListener {
                override fun onClickConfirm(reason: String) {
                    rideViewModel.rateDriver(rating,reason)
                    reasonDialog?.listener = null
                    reasonDialog?.dismiss()
                    reasonDialog = null
                }
                override fun onClickCancel() {
                    reasonDialog?.listener = null
                    reasonDialog?.dismiss()
                    reasonDialog = null
                }
            })
            reasonDialog?.show(childFragmentManager, ReasonsDialog.TAG)
        } else{
            rideViewModel.rateDriver(rating,"")
        }
    }

    // Asks for an abort reason before sending RIDER_ABORT_ACTION. cancelRequest, by contrast,
    // sends RIDER_CANCEL_ACTION with no reason.
    override fun onClickCancel() {
        reasonDialog = ReasonsDialog.newInstance(getString(R.string.cancel_ride_title_reasons),getString(R.string.motivation_abort_question),
            rideViewModel.getReasons(Conf.RIDER_ABORT_REASONS, Conf.NUMBER_OF_ABORT_MOTIVATIONS))
        reasonDialog?.listener = (object :ReasonsDialog.ReasonsListener {
            override fun onClickConfirm(reason: String) {
                rideViewModel.sendRideRequestAction(RideAction.RIDER_ABORT_ACTION,reason)
                reasonDialog?.listener = null
                reasonDialog?.dismiss()
                reasonDialog = null
            }

            override fun onClickCancel() {
                reasonDialog?.listener = null
                reasonDialog?.dismiss()
                reasonDialog = null
            }

        })
        reasonDialog?.show(childFragmentManager, ReasonsDialog.TAG)
    }

    override fun onViewSized(height: Int, width: Int) {
        // A child reports its measured height, which is used directly as the peek height in pixels
        // with no dp conversion and no animation.
        bottomSheetBehavior.setPeekHeight(height, false)
    }

    override fun onCancel() {
        // Cancelling the day picker only dismisses it. Any earlier prebooking time and notes stay
        // in the composer helper.
        prebookingDialog?.dismiss()
    }

    override fun onDateSelected(dateSelected: Date,notes:String) {
        // Stores the time in epoch milliseconds together with the notes. The services fragment
        // then shows the prebooking and gets the reserve-mode button title.
        rideViewModel.rideRequestComposerHelper?.preBookingTime = dateSelected.time
        rideViewModel.rideRequestComposerHelper?.prebookingNotes = notes
        servicesFragment?.setPrebooking(dateSelected.time)
        prebookingDialog?.dismiss()
        servicesFragment?.changeButtonTitle(true)
    }

    override fun cancelRequest() {
        // Sent without a reason.
        rideViewModel.sendRideRequestAction(RideAction.RIDER_CANCEL_ACTION)
    }

    override fun showDriverRatings(driverId:Int?) {
        // A null driver id is ignored. The ratings arrive later through getDriverRatingsObservable
        // and are shown by addDriverRatingsObserver.
        driverId?.let {
            rideViewModel.getDriverRatings(driverId)
        }
    }

    override fun openChat() {
        findNavController().navigate(RideRequestParentFragmentDirections.actionRideRequestParentFragmentToChatFragment())
    }

    override fun onServiceChanged(serviceSelected: Service, openByTap: Boolean) {
        // A tap expands the sheet. Any other change collapses it and asks the view model for that
        // service's details.
        if (openByTap) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }else{
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            rideViewModel.fetchInfoForService(serviceSelected)
        }
    }

    override fun onReserve() {
        rideViewModel.rideRequestComposerHelper?.let {
            // Prefills the picker with the stored time as a millisecond string (or null) and the
            // stored notes. If the composer helper is null, nothing opens.
            val d = DaySelectorDialog.newInstance(it.preBookingTime?.toString(),it.prebookingNotes)
            prebookingDialog = d
            d.show(childFragmentManager, DaySelectorDialog.TAG)
        }
    }

    override fun openCreditCards() {
        // The result comes back to onActivityResult under request code 23.
        startActivityForResult(Intent(requireContext(), CreditCardsActivity::class.java),23)
    }

    override fun onConfirm() {
        // Both branches need a user card: when userCards is null, the card screen opens and
        // nothing is posted. A prebooking also has to pass isValid on the composed request;
        // otherwise a warning about missing data is shown.
        if (rideViewModel.rideRequestComposerHelper.isPrebooking) {
            if (rideViewModel.userCards == null) {
                openCreditCards()
            }else {
                val prebookingData = rideViewModel.rideRequestComposerHelper.createPrebookingRequest()
                if (prebookingData.isValid())
                    rideViewModel.postPreBooking()
                else{
                    simpleDialog(requireContext(),getString(R.string.warning),getString(R.string.prebooking_data_missing))
                }
            }
        }else{
            if (rideViewModel.userCards == null) {
                openCreditCards()
            }else {
                rideViewModel.postRideRequest(false)
            }
        }
    }

    override fun onConfirmPosition() {
        rideViewModel.confirmAddress()
    }

    override fun onGoToSelectionAddress() {
        onOpenAddressSelection()
    }

    override fun onMapPositionChanged(newLatLng: LatLng) {
        // Shows a loading label until the view model resolves an address for the new map centre.
        addressFromMapFragment?.setAddress(getString(R.string.loading))
        rideViewModel.onMapPositionChanged(newLatLng)
    }

    override fun onCenterOnMeClick() {
        handleCenterOnMe()
    }

    override fun onOpenAddressSelection() {
        // launchWhenStarted delays the transaction until the fragment is at least STARTED. The
        // selector goes into the overlay container with this fragment's TAG, the same name that
        // onSetOnMap, onAddressesOk and close pass when they pop.
        lifecycleScope.launchWhenStarted {
            this@RideRequestParentFragment.replaceFragmentFromChildFragment(RideAddressSelectionFragment.newInstance(rideViewModel.getPickUpAddress(), rideViewModel.getDropOffAddress(),rideViewModel.getTypeRideAddress()),
                R.id.overlayFragmentContainer,true, this@RideRequestParentFragment.TAG(), this@RideRequestParentFragment.TAG(), CustomFragmentAnimation.SlideInFromBottom)
        }
    }

    override fun onSetOnMap(pickUpAddress: Address?, dropOffAddress: Address?,type: TypeAddressRide) {
        // TypeAddressRide.PICKUP moves to the Pickup state; any other type moves to DropOff. The
        // map then jumps to the last known location, if there is one, and the overlay is popped.
        rideViewModel.setAddressToRide(pickUpAddress,dropOffAddress, if (type == TypeAddressRide.PICKUP) UiState.Pickup else UiState.DropOff)
        mLocationService?.myLastLocation?.let { mapFragment.moveMapTo(it) }
        lifecycleScope.launchWhenStarted  {
            this@RideRequestParentFragment.popBackStackFromChildFragment(this@RideRequestParentFragment.TAG(), true)
        }
    }

    override fun onAddressesOk(pickUpAddress: Address, dropOffAddress: Address) {
        // The addresses and the Service state are set inside the coroutine, so they take effect
        // only once the fragment is started, together with the pop.
        lifecycleScope.launchWhenStarted  {
            rideViewModel.setAddressToRide(pickUpAddress,dropOffAddress, UiState.Service)
            this@RideRequestParentFragment.popBackStackFromChildFragment(this@RideRequestParentFragment.TAG(), true)
        }
    }

    override fun onEditUserAddress(addr: AddressType) {
        lifecycleScope.launchWhenStarted  {
            val c = UserAddressSelectorFragment.newInstance(addr)
            // Added rather than replaced, so the address selection fragment stays underneath and
            // shows again when this one is popped.
            this@RideRequestParentFragment.addFragmentFromChildFragment(c,
                R.id.overlayFragmentContainer,true, this@RideRequestParentFragment.TAG(), this@RideRequestParentFragment.TAG(), CustomFragmentAnimation.SlideInFromBottom)
        }
    }

    override fun close() {
        lifecycleScope.launchWhenStarted  {
            this@RideRequestParentFragment.popBackStackFromChildFragment(this@RideRequestParentFragment.TAG(), true)
        }
    }

    override fun locationEnabled(enabled: Boolean) {

    }

    override fun errorFromPollingService(err: ErrorObject) {

    }

    private fun handleCenterOnMe() {
        // While a ride is active, centres on the driver at zoom 16.5 with track mode on. In every
        // other state it centres on the user's last location. If any link in either chain is null,
        // nothing moves.
        when(rideViewModel.uistate){
            UiState.WaitingForDriver,
            UiState.Onride -> {
                rideViewModel.currentRideRequest?.let { rideRequest ->
                    rideRequest.driver?.let { driver ->
                        driver.getCoordinatesAsLatLng()?.let {  coordinates ->
                            mapFragment.trackMode(true)
                            mapFragment.moveMapTo(coordinates,16.5f)
                        }
                    }
                }
            }
            else -> {
                mLocationService?.myLastLocation?.let { latLng ->
                    mapFragment.updateMapMode(true)
                    mapFragment.moveMapTo(latLng)
                }
            }
        }
    }

    override fun onClose() {
        // Logs the current child fragment list for debugging.
        Timber.d("FRAGMENTS->"+childFragmentManager.fragments.toString())
        try {
            // first throws NoSuchElementException when no RideAddressSelectionFragment is
            // attached. The catch block then pops at once, without animation.
            val currentAddressFrag = childFragmentManager.fragments.first { it is RideAddressSelectionFragment } as RideAddressSelectionFragment
            currentAddressFrag.viewModel?.init()
            childFragmentManager.getTopFragmentFromBackStack()?.let {
                // Slides the top back-stack fragment down by the full screen height over 300 ms
                // and pops only when the animation ends. If that fragment has no view, nothing is
                // popped.
                it.view?.animate()?.translationY(resources.displayMetrics.heightPixels.toFloat())
                    ?.setDuration(300)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.withEndAction{
                        this@RideRequestParentFragment.popBackStackFromChildFragment()
                    }
            }
        }catch (e:NoSuchElementException){
            Timber.d(e)
            this@RideRequestParentFragment.popBackStackFromChildFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromOncreate = true
        // The factory receives savedInstanceState, so state written by onSaveInstanceState can be
        // restored into a new view model.
        rideViewModel = ViewModelProvider(this,BaseViewModelFactory(RideViewModelCreator(savedInstanceState))).get(RideViewModel::class.java)
        // Each observer uses this fragment, not its view, as owner. It is added once per fragment
        // instance and delivers only while the fragment is at least STARTED.
        addActionObserver()
        addUserObserver()
        addUiStateObserver()
        addGenericErrorObserver()
        addProgressHudObserver()
        addPrebookingObserver()
        addDriverRatingsObserver()
    }

    private fun addDriverRatingsObserver() {
        // Dismisses any ratings dialog already shown before opening the new one, so at most one is
        // open through this reference.
        rideViewModel.getDriverRatingsObservable.observe(this, EventObserver {
            summaryRatingDialog?.dismiss()
            summaryRatingDialog = SummaryRatingDialog.newInstance(it)
            summaryRatingDialog?.let {
                it.isCancelable = true
            }
            summaryRatingDialog?.show(childFragmentManager,SummaryRatingDialog.TAG)
        })
    }

    // Runs for each child as it attaches, including children recreated after a configuration
    // change, so listeners are wired again. Types not listed here are left unchanged.
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when {
            childFragment is UserAddressSelectorFragment -> {
                childFragment.listener = this
            }
            childFragment is RideAddressSelectionFragment -> {
                childFragment.setListener(this)
            }
            childFragment is OutsideOperatingAreaFragment -> {
                childFragment.listener = this
            }
            childFragment is MapFragment -> {
                childFragment.listener = this
            }
            childFragment is AddressFromMapFragment -> {
                childFragment.listener = this
            }
            childFragment is ServicesFragment -> {
                childFragment.listener = this
            }
            childFragment is WaitingAnswerFragment -> {
               childFragment.listener = this
            }
            childFragment is WaitingForDriverFragment -> {
                childFragment.listener = this
            }
            childFragment is FeedbackFragment -> {
                childFragment.listener = this
            }
            childFragment is OnRideFragment -> {
                childFragment.listener = this
            }
            childFragment is DaySelectorDialog -> {
                childFragment.listener = this
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state into the bundle before the superclass saves. onCreate
        // reads that state back through RideViewModelCreator.
        super.onSaveInstanceState(rideViewModel.saveState(outState))
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launchWhenStarted {
            // Waits 400 ms and then checks that the fragment is still at least STARTED before
            // starting the permission flow.
            delay(400)
            if (lifecycle.currentState >= Lifecycle.State.STARTED)
                askLocationPermission()
        }

        //bind polling service
        val i = Intent(requireContext(), PollingService::class.java)
        // Bound on every start and unbound in onStop, so polling callbacks reach this fragment
        // only while it is visible.
        requireContext().bindService(i, pollingConnection, Context.BIND_AUTO_CREATE)

        if (!creation) {
            rideViewModel.forceRefresh()
        }

        creation = false
    }

    override fun onStop() {
        super.onStop()
        mLocationService?.let {
            it.setLocationCallbacks(null)
            if (mLocationBound) {
                // Unbinds only if the bind completed, since unbinding a connection that was never
                // bound throws IllegalArgumentException.
                activity?.unbindService(connection)
            }
            mLocationBound = false
        }
        if (::mPollingService.isInitialized) {
            // A stopped fragment may have no view, so the service stops calling into it.
            mPollingService.listener = null
            if (mPollingServiceBound) {
                activity?.unbindService(pollingConnection)
            }
            mPollingServiceBound = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout holds the map fragment, the bottom-sheet container stateRideRequestContainer
        // and the overlay container.
        return inflater.inflate(R.layout.fragment_ride_request_parent, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            23 -> {
                // A successful return from the credit cards screen needs no handling here
                if (resultCode != Activity.RESULT_OK) {
                   super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // The order matters: the drawer button reads layout params from the view, and the bottom sheet
    // needs the inflated container.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDrawerAndBackButton()
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as MapFragment
        setBottomSheetBehaviour()
    }

    private fun addPrebookingObserver() {
        // PrebookingResultObserver handles the result of posting a prebooking.
        rideViewModel.prebookingRequest.observe(this, EventObserver(PrebookingResultObserver(this)))
    }

    private fun addProgressHudObserver() {
        rideViewModel.progressBar.observe(this, EventObserver {
            showProgressHud(it)
        })
    }

    private fun setDrawerAndBackButton() {
        // The button is a square 12% of the screen width with a radius of half its side, which
        // makes it a circle. For example, 1080 px wide gives 129.6f, so the side is 129 px and the
        // radius 64.8.
        val size: Float = resources.displayMetrics.widthPixels * 0.12f
        requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.height = size.toInt()
        requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.width = size.toInt()
        requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).cardElevation = dp2px(0f,requireContext())
        requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).radius = (size/2)
        requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).setOnClickListener {
            // DropOff and Service show a back arrow and act like the back key. Every other state
            // opens the drawer, matching pickRightDrawerOrBackImage.
            when (rideViewModel.uistate) {
                UiState.DropOff ,
                UiState.Service -> {
                    handleBackPressed()
                }
                else -> {
                    val dLayout = activity?.findViewById<DrawerLayout>(R.id.drawer)
                    dLayout?.openDrawer(Gravity.LEFT)
                }
            }
        }
    }

    private fun addUserObserver() {
        // Updates the avatar only while the state is Pickup. In other states the icon stays as
        // pickRightDrawerOrBackImage last set it.
        rideViewModel.mediatorLiveData.observe(this, androidx.lifecycle.Observer {
            when(rideViewModel.uistate){
                UiState.Pickup -> {
                    setUserImage(it.img)
                    isFromOncreate = false
                }
                else -> Unit
            }
        })
    }

    private fun addActionObserver() {
        // RideRequestActionObserver handles the dialog events raised by the view model.
        rideViewModel.showDialogObservable.observe(this, EventObserver(RideRequestActionObserver(this)))
    }

    private fun addUiStateObserver() {
        // Each event first sets the top-left icon and then builds that state's UI. Pickup and
        // DropOff use the transient address text from the composer helper, and any unlisted state
        // changes only the icon.
        rideViewModel.uistateObservable.observe(this, EventObserver {
            pickRightDrawerOrBackImage(it)
            when (it) {
                    UiState.Pickup -> setUIForStateAddressMap(createInfosPickUpForMapFragment(rideViewModel.rideRequestComposerHelper.transientpickUpAddress.address))
                    UiState.DropOff -> setUIForStateAddressMap(createInfosDropOffForMapFragment(rideViewModel.rideRequestComposerHelper.transientDropOffAddress.address))
                    UiState.Service -> setUIForService()
                    UiState.WaitingAnswer -> setUiForWaitingAnswer()
                    UiState.WaitingForDriver -> setUiWaitingForDriver()
                    UiState.Onride -> setUiOnRide()
                    UiState.FeedBack -> {
                        if (!feedbackAlreadyLaunched.get()) {
                            feedbackAlreadyLaunched.set(true)
                            setFeedbackUi()
                        }
                    }
                    else -> { }
            }
        }
        )
    }

    private fun setBottomSheetBehaviour() {
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer))
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> Timber.d("STATE_COLLAPSED")
                    // While no services are available, a drag is turned back into the collapsed
                    // state, so the sheet cannot be pulled open.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Timber.d("STATE_DRAGGING")
                        bottomSheetBehavior.state = if (rideViewModel.hasServicesAvailable()) BottomSheetBehavior.STATE_DRAGGING else BottomSheetBehavior.STATE_COLLAPSED
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> Timber.d("STATE_EXPANDED")
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> Timber.d("STATE_HALF_EXPANDED")
                    BottomSheetBehavior.STATE_HIDDEN -> Timber.d("STATE_HIDDEN")
                    else -> Timber.d("STATE_SETTLING")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Passes the slide offset to the services fragment, if there is one, so its
                // content can follow the drag.
                servicesFragment?.onSlide(slideOffset)
                Timber.d("slideOffset $slideOffset")
            }
        })
    }

    // DropOff and Service show the back arrow. Every other state shows the user's avatar, or the
    // placeholder when there is no user image.
    fun pickRightDrawerOrBackImage(uistate: UiState) {
        when(uistate){
            UiState.DropOff ,
            UiState.Service -> setImageBack()
            else -> {
                setUserImage(rideViewModel.user?.img)
            }
        }
    }


    fun setUserImage(imgeUrl:String?) {
        // Padding is reset to zero because setImageBack adds padding around the arrow. A null URL
        // loads the placeholder drawable.
        requireView().findViewById<ImageView>(R.id.avatarButton).setPadding(0,0,0,0)
        Glide.with(this)
            .load(imgeUrl ?: R.drawable.user_placeholder)
            .fallback(R.drawable.user_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById(R.id.avatarButton))
    }


    fun setImageBack(){
        requireView().findViewById<ImageView>(R.id.avatarButton).setImageResource(R.drawable.arrow_left)
        // Each side gets padding of 20% of the card height, rounded. For example, a 129 px card
        // gives 25.8, so 26 px on every side.
        requireView().findViewById<ImageView>(R.id.avatarButton).setPadding((requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.height * .2f).roundToInt(),
            (requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.height * .2f).roundToInt(),
            (requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.height * .2f).roundToInt(),
            (requireView().findViewById<MaterialCardView>(R.id.drawerImageBack).layoutParams.height * .2f).roundToInt())
    }

    fun createInfosPickUpForMapFragment(addr:String?): AddressFromMapFragmentInfo {
        // Holds the current address text, the screen title and the confirm button label.
        return AddressFromMapFragmentInfo(addr,getString(R.string.choose_your_pick_up_point),getString(R.string.confirm_pickup))
    }

    fun createInfosDropOffForMapFragment(addr:String?): AddressFromMapFragmentInfo {
        return AddressFromMapFragmentInfo(addr,getString(R.string.where_do_you_want_to_go),getString(R.string.confirm_destination))
    }

    private fun setUIForService() {
        val viewHeight = getViewHeightByState(rideViewModel.uistate)
        // The state's height is in dp and is converted to pixels for the peek height. The sheet is
        // collapsed before any fragment change.
        bottomSheetBehavior.setPeekHeight(dp2px(viewHeight.toFloat(),requireContext()).toInt(),false)
        bottomSheetBehavior.state =BottomSheetBehavior.STATE_COLLAPSED
        addressFromMapFragment = null
        // Without available services, only a warning dialog is shown and the sheet keeps its
        // current child.
        if(rideViewModel.rideRequestComposerHelper.hasServicesAvailable() ) {
            var needToAddPin = true
            // An existing ServicesFragment is reused and given fresh service infos. In that case
            // needToAddPin is false, which is passed as the last refreshMapByState argument.
            val fgm = childFragmentManager.getFragmentByTag(ServicesFragment.TAG)
            if (fgm != null) {
                servicesFragment = fgm as ServicesFragment
                servicesFragment?.updateServices(rideViewModel.rideRequestComposerHelper.createServiceFragmentInfos())
                needToAddPin =false
            } else {
                servicesFragment = ServicesFragment.newInstance(rideViewModel.rideRequestComposerHelper.createServiceFragmentInfos())
                servicesFragment?.let {
                    // The current top fragment fades out over 200 ms before the replacement. The
                    // end block then sets the peek height to ServicesFragment.HEIGHT.
                    this.replaceFragmentFromChildFragment(it,
                        requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer).id,
                        false, it.TAG(),null,
                        childFragmentManager.getTopFragmentVisible()?.view?.animate()?.alpha(0.0f)?.
                        setInterpolator(LinearInterpolator())?.setDuration(200)
                    ) {
                        // This second peek height, ServicesFragment.HEIGHT, replaces the
                        // state-based height set at the start of the method.
                        bottomSheetBehavior.setPeekHeight(dp2px(ServicesFragment.HEIGHT,requireContext()).toInt(),false)
                        bottomSheetBehavior.state =BottomSheetBehavior.STATE_COLLAPSED
                        addressFromMapFragment = null
                    }
                }
            }
            //draw polyline
            mapFragment.addPolyline(rideViewModel.polyline)
            if (needToAddPin)
                mapFragment.refreshMapByState(rideViewModel.uistate, rideViewModel.rideRequestComposerHelper.createRideRequest(),getViewHeightByState(rideViewModel.uistate),true)
            else
                mapFragment.refreshMapByState(rideViewModel.uistate, rideViewModel.rideRequestComposerHelper.createRideRequest(),getViewHeightByState(rideViewModel.uistate),false)
        } else
            context?.let { simpleDialog(it,getString(R.string.warning),getString(R.string.no_service_available)) }
    }

    private fun setUiOnRide() {
        // Does nothing without a current ride, which makes the later non-null assertions in this
        // method hold when it runs.
        if (rideViewModel.currentRideRequest == null)
            return
        val fgm = childFragmentManager.getFragmentByTag(OnRideFragment.TAG)
        if (fgm == null) {
            // The first time, this replaces the container and refreshes the map when the
            // transaction finishes. Later events only update the existing fragment's contents; the
            // map is then redrawn by updateViews from polling.
            this.replaceFragmentFromChildFragment(OnRideFragment.newInstance(rideViewModel.currentRideRequest!!),
                requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer).id,
                false, OnRideFragment.TAG,null,
                childFragmentManager.getCurrentFragmentInRideContainer()?.view?.animate()?.alpha(0.0f)?.
                setInterpolator(LinearInterpolator())?.setDuration(200)) {
                    servicesFragment = null
                    addressFromMapFragment = null
                    mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.currentRideRequest!!,getViewHeightByState(rideViewModel.uistate))
            }
        } else
            (fgm as? OnRideFragment)?.setContents(rideViewModel.currentRideRequest)
    }

    private fun setFeedbackUi() {
        // Passes the ride id under "rid" and finishes the host activity. If the ride or its id is
        // null, nothing is launched.
        rideViewModel.currentRideRequest?.id?.let {
            val intent = Intent(requireContext(), FeedbackAndPaymentActivity::class.java)
            intent.putExtra("rid",it)
            startActivity(intent)
            activity?.finish()
        }
    }

    private fun setUiForWaitingAnswer() {
        // Without a current ride this returns early. Otherwise the new WaitingAnswerFragment is
        // kept in waitingFragment until setUiWaitingForDriver clears it.
        if (rideViewModel.currentRideRequest == null)
            return
        val fgm = childFragmentManager.getFragmentByTag(WaitingAnswerFragment.TAG)
        if (fgm == null) {
            waitingFragment = WaitingAnswerFragment()
            waitingFragment?.let {
                this.replaceFragmentFromChildFragment(it,
                    requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer).id,
                    false, WaitingAnswerFragment.TAG,null,
                    childFragmentManager.getCurrentFragmentInRideContainer()?.view?.animate()?.alpha(0.0f)?.
                    setInterpolator(LinearInterpolator())?.setDuration(200)) {
                    servicesFragment = null
                    addressFromMapFragment = null
                    mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.currentRideRequest!!,getViewHeightByState(rideViewModel.uistate))
                    //draw polyline
                    mapFragment.addPolyline(rideViewModel.polyline)
                }
            }
        }
        else{
            // The fragment is already showing, so only the map and route are refreshed.
            mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.currentRideRequest!!,getViewHeightByState(rideViewModel.uistate))
            //draw polyline
            mapFragment.addPolyline(rideViewModel.polyline)
        }
    }

    private fun setUiWaitingForDriver() {
        if (rideViewModel.currentRideRequest == null)
            return
        val fgm = childFragmentManager.getFragmentByTag(WaitingForDriverFragment.TAG)
        // Collapses the sheet before swapping, whether the fragment is new or reused.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        if (fgm == null) {
            this.replaceFragmentFromChildFragment(WaitingForDriverFragment.newInstance(rideViewModel.currentRideRequest),
                requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer).id,
                false, WaitingForDriverFragment.TAG,null,
                childFragmentManager.getCurrentFragmentInRideContainer()?.view?.animate()?.alpha(0.0f)?.
                setInterpolator(LinearInterpolator())?.setDuration(200)) {
                servicesFragment = null
                addressFromMapFragment = null
                waitingFragment = null
                mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.currentRideRequest!!,getViewHeightByState(rideViewModel.uistate))
            }
        } else
           (fgm as WaitingForDriverFragment).setContents(rideViewModel.currentRideRequest)
    }

    private fun setUIForStateAddressMap(info: AddressFromMapFragmentInfo) {
        // Pickup and DropOff share one AddressFromMapFragment. Switching between them updates its
        // infos instead of replacing it.
        mapFragment.setPointer(false)
        val fgm = childFragmentManager.getFragmentByTag(AddressFromMapFragment.TAG)
        if (fgm == null) {
            addressFromMapFragment = AddressFromMapFragment.newInstance(info)
            this.replaceFragmentFromChildFragment(addressFromMapFragment!!,
                requireView().findViewById<FragmentContainerView>(R.id.stateRideRequestContainer).id,
                false, AddressFromMapFragment.TAG,null,
                childFragmentManager.getTopFragmentVisible()?.view?.animate()?.alpha(0.0f)?.
                    setInterpolator(LinearInterpolator())?.setDuration(200)) {
                // For a new fragment, the drivers are loaded before the map refresh. For a reused
                // one, the map refresh with false as its last argument comes first.
                mapFragment.loadDriversAvailableOnMap(rideViewModel.rideRequestComposerHelper.driversNearby)
                mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.rideRequestComposerHelper.createRideRequest(),getViewHeightByState(rideViewModel.uistate))
            }
        } else {
            addressFromMapFragment = fgm as AddressFromMapFragment
            addressFromMapFragment?.setNewInfos(info)
            mapFragment.refreshMapByState(rideViewModel.uistate,rideViewModel.rideRequestComposerHelper.createRideRequest(),getViewHeightByState(rideViewModel.uistate),false)
            mapFragment.loadDriversAvailableOnMap(rideViewModel.rideRequestComposerHelper.driversNearby)
        }
    }

    private fun addGenericErrorObserver() {
        // GenericErrorObserver handles the view model's error events.
        rideViewModel.genericError.observe(this, EventObserver(GenericErrorObserver(this)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is at least STARTED and is removed when the fragment is destroyed. Because it
        // is always enabled, it consumes each back press in that time, even in states where
        // handleBackPressed does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed()
                }
            })

    }

    private fun handleBackPressed() {
        // The drawer button also calls this, so the view model is checked first. In Service with a
        // reservation, the first back press clears the reservation and keeps the state; the second
        // returns to DropOff. From DropOff, back goes to Pickup.
        if (::rideViewModel.isInitialized) {
            when (rideViewModel.uistate) {
                UiState.DropOff -> rideViewModel.resetToState(UiState.Pickup)
                UiState.Service -> {
                    if (rideViewModel.rideRequestComposerHelper.isPrebooking) {
                        rideViewModel.rideRequestComposerHelper.clearPrebooking()
                        servicesFragment?.setPrebooking(null)
                    }else
                        rideViewModel.resetToState(UiState.DropOff)
                }
                else -> {
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun askLocationPermission() {
        // If permission is granted, the location service is bound unless already bound, and the
        // view model is refreshed either way. The same flow runs from onStart, from
        // onServiceConnected, and when LocationService calls back through its interface.
        askPermission(Manifest.permission.ACCESS_FINE_LOCATION) {
            if (!mLocationBound) {
                val i = Intent(requireContext(), LocationService::class.java)
                activity?.bindService(i,connection, Context.BIND_AUTO_CREATE)
            }
            rideViewModel.forceRefresh()
        }.onDeclined { e ->
            if (e.hasDenied()) {
                simpleConfirmDialog(requireContext(),getString(R.string.settings),getString(R.string.location_settings),
                    getString(R.string.settings), button2 = getString(R.string.cancel), listener = { _, _ ->
                        e.goToSettings()
                    })
            }else{
                rideViewModel.forceRefresh()
            }
            e.askAgain()
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment; [param1] and [param2] are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RideRequestParentFragment()
    }
}

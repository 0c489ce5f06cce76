/*
 * Draws a ride's state on a Google map: pickup and drop-off markers, nearby drivers, the assigned
 * driver's car, and a route line. refreshMapByState is the main entry point; it stores the new
 * UiState and, for each state, sets the my-location layer, the center pointer, the markers and the
 * camera. Driver positions go through animateDriverFromOnRideState, which snaps them onto the
 * densified route points built by addPolyline and animates the car marker, moving the camera with
 * it while autoTrack is true. A user gesture on the map turns tracking off, and in tracking states
 * trackTimer turns it back on after 6 seconds. googleMap stays null until onMapReady, so most map
 * calls made earlier silently do nothing.
 */
package com.rallalix.ui.main_screen.map_screen

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.card.MaterialCardView
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.rallalix.R
import com.rallalix.model.CompactDriver
import com.rallalix.model.asLatLng
import com.rallalix.model.getCoordinatesAsLatLng
import com.rallalix.model.hasCoordinate
import com.rallalix.network.request.Riderequest
import com.rallalix.network.request.dropOffAsLatLng
import com.rallalix.network.request.isDoAddressValid
import com.rallalix.network.request.isPuAddressValid
import com.rallalix.network.request.pickUpAsLatLng
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Segment
import com.rallalix.utils.dp2px
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

const val zoomLevelCarMarker = 16.5f
const val MAX_DISTANCE_BETWEEN_POLYLINE_POINTS = 30

class MapFragment : Fragment(), OnMapReadyCallback{
    lateinit var mapMainContainer : ConstraintLayout
    lateinit var mapViewModel : MapFragmentViewModel

    /**
     * The getter ignores the backing field and returns 12 dp in pixels on every read, so it needs
     * an attached context; at density 3 it is 36 px.
     */
    var mapPadding : Int=0
        get() = dp2px( 12f,requireContext()).toInt()

    /**
     * Set by the host and cleared in onDetach, so callbacks stop once the fragment is detached.
     */
    var listener: OnMapFragmentListener?=null
    /**
     * The single running car-marker animation; a new animation cancels it, and onStop pauses and
     * drops it.
     */
    private var valueAnimator: ValueAnimator?=null
    /**
     * onCenterOnMeClick fires from the round button; onMapPositionChanged fires on camera idle
     * with the camera target.
     */
    interface  OnMapFragmentListener{
        fun onCenterOnMeClick()
        fun onMapPositionChanged(newLatLng: LatLng)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory lambda builds the ViewModel only when this fragment has none stored yet.
        mapViewModel = ViewModelProvider(this, BaseViewModelFactory { MapFragmentViewModel() }).get(MapFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mapMainContainer= inflater.inflate(R.layout.fragment_map, container, false) as ConstraintLayout
        return mapMainContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is a child fragment in fragment_map; if it is missing, the !! below throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        val centerMeButton= requireView().findViewById<MaterialCardView>(R.id.centerOnMeOrTrackDriver)
        // Both sizes are fractions of 12% of the screen width: on a 1080 px screen the radius is
        // 129.6 / 2 = 64.8 px and each image padding is 25.92, rounded to 26 px.
        centerMeButton.radius=screenWidth * 0.12F/ 2
        val buttonImage= requireView().findViewById<ImageView>(R.id.centerOnMeImage)
        buttonImage.setPadding((screenWidth * 0.12F * 0.20F).roundToInt(),(screenWidth * 0.12F * 0.20F).roundToInt(),(screenWidth * 0.12F * 0.20F).roundToInt(),(screenWidth * 0.12F * 0.20F).roundToInt())
        // onMapReady runs later, when the map is available, so googleMap is null until then.
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Tracking makes every animation frame follow the car and disables the zoom-in done by
     * autoSetMap; updateMapMode does the reverse and always turns tracking off.
     */
    fun trackMode(track:Boolean){
        autoTrack=track
        autoSetMap=false
    }
    fun updateMapMode(update:Boolean){
        autoTrack=false
        autoSetMap=update
    }
    /**
     * Holds the last GoogleMap camera-move reason: 1 is a gesture, 2 an API animation, and 3
     * anything else; it is -1 before the first move.
     */
    var cameraMovedBecauseOf =-1
    /**
     * Keyed by the driver's did, so a later driver with the same id replaces the earlier entry.
     */
    var driverMarkers=HashMap<Int,Marker>()
    /**
     * The snapped position of the last car animation, used to skip repeats; it is reset when the
     * map is cleared and in the Pickup and DropOff states.
     */
    var lastDriverPositionAnimated: LatLng?=null
    var carAnimationRunning=AtomicBoolean(false)
    /**
     * While true, animateMarkerNew moves the camera to the car on each frame.
     */
    var autoTrack=true
    /**
     * While true and tracking is off, refreshMapByState zooms in to 16.5 before animating the
     * driver.
     */
    var autoSetMap : Boolean=false
    /**
     * Stays true until some moveMapTo animation finishes, and until then location updates and
     * state refreshes move the camera instead of animating.
     */
    var firstInitialization=true
    /**
     * With zoom 16, a current zoom of 18 is kept and a current zoom of 14 animates to 16; without
     * a map, currentzoom falls back to 16 and the animateCamera calls do nothing.
     */
    fun moveMapTo(latLng: LatLng,zoom:Float=16f,action:(()->Unit)?=null) {
        val currentzoom=googleMap?.cameraPosition?.zoom ?: 16f
        // The camera never zooms out here: if it is already closer than the requested zoom, the
        // current zoom is kept. On cancel, firstInitialization stays true and action is not run.
        if (currentzoom > zoom)googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, currentzoom),  object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                firstInitialization=false
                action?.invoke()
            }
            override fun onCancel() {

            }
        })
        else {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        firstInitialization = false
                        action?.invoke()
                    }
                    override fun onCancel() {

                    }
                })
        }
    }


    /**
     * Drops the marker references before clearing the map. googleMap.clear() removes every marker
     * and shape, so the references would otherwise point at removed objects.
     */
    fun clearMap(){
        pickUpMarker=null
        driverMarker=null
        dropOffMarker=null
        lastDriverPositionAnimated=null
        driverMarkers.clear()
        googleMap?.clear()
    }

     var googleMap: GoogleMap?=null
    var pickUpMarker : Marker?=null
    var driverMarker : Marker?=null
    var dropOffMarker :Marker?=null

    /**
     * Wires the observers only here, because each of them needs a live map.
     */
    override fun onMapReady(map: GoogleMap?) {
        googleMap=map
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        mapViewModel.lastLocation.observe(viewLifecycleOwner, EventObserver{
            // In Onride and WaitingForDriver the camera belongs to the driver, so the user's
            // location is ignored; in other states it centers the map only until
            // firstInitialization is cleared.
            when(currentUistate){
                UiState.Onride,UiState.WaitingForDriver->{

                }
                else->{
                    if(firstInitialization && it != null)moveMapTo(
                        it.asLatLng())
                }
            }
        })
        // Reports the settled camera target, for example to pick an address under the pointer, and
        // sets the info-window adapter again on each idle.
        googleMap?.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener{
            override fun onCameraIdle() {
                googleMap?.cameraPosition?.target?.let {
                    listener?.onMapPositionChanged(it)
                }
                googleMap?.setInfoWindowAdapter(customInfoWindowAdapter)
            }
        })

        googleMap?.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener{
            override fun onCameraMoveStarted(reason: Int) {

                // A gesture (1) cancels any pending countdown and stops tracking. In tracking
                // states it restarts the 6 s timer, so following resumes 6 s after the latest
                // gesture starts.
                when(reason){
                    1->{cameraMovedBecauseOf=1
                        trackTimer.cancel()
                        trackMode(false)
                        if (currentUistate==UiState.Onride || currentUistate == UiState.WaitingForDriver) trackTimer.start()
                    }
                    2->cameraMovedBecauseOf=2
                    else->cameraMovedBecauseOf=3
                }
            }

        })
        requireView().findViewById<MaterialCardView>(R.id.centerOnMeOrTrackDriver)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                listener?.onCenterOnMeClick()
            }
        })
    }

    /**
     * Creates the car marker once and later moves it without animation.
     */
    fun setDriverMarkerIfNeeded(latLng: LatLng) {
        if(driverMarker==null)driverMarker =
            googleMap?.addMarker(createCarMarker(latLng))
        else  driverMarker?.position=latLng
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    /**
     * Cancelling the timer keeps its onFinish from moving the camera after detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener =null
        trackTimer.cancel()
    }
    /**
     * Only removes the markers from the map; driverMarkers still holds them until the caller
     * clears it.
     */
    fun removeAllDriverOnMap() {
        for (driver in driverMarkers.values) {
            driver.remove()
        }
    }

    /**
     * Replaces the whole set: a null list just clears it, drivers without coordinates are skipped,
     * and did!! throws for a driver with coordinates but no id.
     */
    fun loadDriversAvailableOnMap(drivers: List<CompactDriver>?) {
        removeAllDriverOnMap()
        driverMarkers.clear()
        drivers?.forEach {
            if(hasCoordinate(it))googleMap?.addMarker(
                createCarMarker(
                    it.getCoordinatesAsLatLng()!!
                )
            )?.let { marker -> driverMarkers.put(it.did!!,marker) }
        }

    }

    /**
     * Reuses the existing marker or creates one. The tag holds the address text that the
     * info-window adapter shows, and an invalid address removes the marker.
     */
    fun setPickUpMarker(currentRideRequest: Riderequest) {
        if(currentRideRequest.isPuAddressValid()){
            pickUpMarker=
                if (pickUpMarker!=null){
                    pickUpMarker?.setPosition(currentRideRequest.pickUpAsLatLng())
                    pickUpMarker
                } else{ googleMap?.addMarker(createPickUpMarker(currentRideRequest.pickUpAsLatLng()))}
            pickUpMarker?.tag=currentRideRequest.puaddr
            // The anchor is in image units: x = 1 is the right edge, and y = 2 is two image
            // heights below the top.
            pickUpMarker?.setInfoWindowAnchor(1.0f,2f)
        }else{
            pickUpMarker?.remove()
            pickUpMarker=null
        }
    }

    /**
     * Anchor (0.5, 1) puts the bottom center of the pin on the position.
     */
    private fun createPickUpMarker(pos:LatLng): MarkerOptions {
        return MarkerOptions().position(
            pos
        ).icon(pickUpImg).anchor(0.5f, 1f)
    }
    private fun createDropOffMarker(pos:LatLng): MarkerOptions {
        return MarkerOptions().position(
            pos
        ).icon(dropOffImg).anchor(0.5f, 1f)
    }

    val customInfoWindowAdapter by lazy { CustomInfoWindowAdapter() }
    /**
     * An inner class because it reads the fragment's context and screenWidth, so it must only run
     * while the fragment is attached.
     */
    inner class CustomInfoWindowAdapter : GoogleMap.InfoWindowAdapter{
        override fun getInfoContents(m: Marker?): View? {
            return  null
        }

        /**
         * Returning a view here replaces the whole window, so getInfoContents is not consulted.
         * Text is capped at 40% of screen width, and a marker without a tag gets an empty
         * transparent window.
         */
        override fun getInfoWindow(m: Marker?): View {
           val infoWindow = LayoutInflater.from(context!!).inflate(R.layout.address_info_window,null)
            val addressTextView= infoWindow.findViewById<TextView>(R.id.address)
            addressTextView.maxWidth= (screenWidth * 0.4f).toInt()
            if(m?.tag!=null)addressTextView.setText(m.tag.toString()) else{
                infoWindow.setBackgroundColor(Color.TRANSPARENT)
            }
            return  infoWindow
        }
    }
    /**
     * Same flow as setPickUpMarker, applied to the drop-off address and marker.
     */
    fun setDropOffMarker(currentRideRequest: Riderequest){
        if(currentRideRequest.isDoAddressValid()){
            dropOffMarker=
            if (dropOffMarker!=null){
                dropOffMarker?.setPosition(currentRideRequest.dropOffAsLatLng())
                dropOffMarker
            } else{ googleMap?.addMarker(createDropOffMarker(currentRideRequest.dropOffAsLatLng()))}
            dropOffMarker?.tag=currentRideRequest.doaddr
            dropOffMarker?.setInfoWindowAnchor(1.0f,2f)

        }
        else{
            dropOffMarker?.remove()
            dropOffMarker=null
        }
    }

    fun setDropOffAndPickUpMarkerIfNeeded(currentRideRequest: Riderequest){
        setPickUpMarker(currentRideRequest)
        setDropOffMarker(currentRideRequest)
    }

    /**
     * Enabling the my-location layer without fine-location permission throws a SecurityException,
     * so without the permission the call does nothing.
     */
    fun showGoogleMyPosition(show : Boolean){

            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                } else {
                    googleMap?.isMyLocationEnabled = show


                } }}


    }

    /**
     * Shows the track icon while a driver is involved and the center-on-me icon otherwise.
     */
    fun setCenterOnMeImageByState(uistate: UiState){
        requireView().findViewById<ImageView>(R.id.centerOnMeImage).setImageResource(
            when(uistate){
                UiState.Onride,UiState.WaitingForDriver->{
                    R.drawable.track_icon
                }
                else->{
                    R.drawable.center_me
                }
            }
        )
    }
    /**
     * The bounds cover pickup and drop-off, plus every route point in Service. With
     * centerMapAndAnimate false it returns before touching the camera. At density 3 on 1080x2340
     * with a 200 dp offset, the width is 1080 - 165 - 36 = 879 and the shown height is 2340 - 600
     * - 72 - 165 = 1503.
     */
    fun centerMap(currentRideRequest: Riderequest,mapOffsetByView: Int,centerMapAndAnimate:Boolean) {
        val builder = LatLngBounds.builder()
        builder.include(currentRideRequest.pickUpAsLatLng())
        builder.include(currentRideRequest.dropOffAsLatLng())
        if(currentUistate== UiState.Service)polyline?.points?.forEach {
            builder.include(it)
        }
        val bounds = builder.build()
            if(!centerMapAndAnimate)return
            val mapOffset = dp2px(mapOffsetByView.toFloat(), requireContext()).toInt()
            val infoWindowMapOffset = dp2px(20f, requireContext()).toInt()
            val screenWidth = resources.displayMetrics.widthPixels
            val width = screenWidth - dp2px(55f, requireContext()).toInt() - mapPadding
            val height = screenHeight - mapOffset - (2 * mapPadding)
            val shownHeight = height - dp2px(55f, requireContext()).toInt()
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, shownHeight, mapPadding),
                object : GoogleMap.CancelableCallback{
                    override fun onFinish() {
                        if (googleMap != null && pickUpMarker!=null && dropOffMarker!=null) {
                            val pickUpMarkerScreenPoint=googleMap!!.projection.toScreenLocation(pickUpMarker!!.position)
                            val dropOffMarkerScreenPoint=googleMap!!.projection.toScreenLocation(dropOffMarker!!.position)
                            // Despite the name, this is the marker lower on screen, since screen y
                            // grows downward.
                            val upperMarkerScreenPointY= max(dropOffMarkerScreenPoint.y,pickUpMarkerScreenPoint.y)
                            val lowerMarkerScreenPointY= min(dropOffMarkerScreenPoint.y,pickUpMarkerScreenPoint.y)
                            // bottom edge of the map area not covered by the overlaying view
                            val visibleHeight = screenHeight - mapOffset
                            // Example: the marker at y 1900 with visibleHeight 1740 scrolls by 160
                            // + 72 + 60 = 292 px. A positive y moves the camera down, lifting the
                            // marker above the overlaying view.
                            if(upperMarkerScreenPointY > visibleHeight){
                                val heightToScroll=upperMarkerScreenPointY -visibleHeight + (mapPadding*2) + infoWindowMapOffset
                                googleMap!!.animateCamera(CameraUpdateFactory.scrollBy(0.0f,heightToScroll.toFloat()))
                            }

                        }
                    }
                    override fun onCancel() {

                    }

                })

    }

     /**
      * Both getters ignore their backing fields and read the current display metrics on each
      * access.
      */
     var screenHeight: Int=0
         get() {

            return resources.displayMetrics.heightPixels
        }

     var screenWidth: Int=0
         get() {

         return resources.displayMetrics.widthPixels

    }
     /**
      * The drawn route line, replaced on each addPolyline.
      */
     var polyline: Polyline?=null
    /**
     * Route pieces kept across recent addPolyline calls; the snap points are rebuilt from them.
     */
    var polylineSegments  : MutableList<Segment> = mutableListOf()
    /**
     * Segment counts recorded after each addPolyline, used to trim the oldest route.
     */
    var polylineHistorySize : MutableList<Int>  =mutableListOf()
     /**
      * The state last given to refreshMapByState, also read by the camera listener, the timer and
      * centerMap.
      */
     var currentUistate : UiState = UiState.Pickup
    /**
     * Also empties the snap points, so getNearestPointToPolyline falls back to the raw position.
     */
    fun removePolyline(){
        polyline?.remove()
        polylineHistorySize.clear()
        polylineSegments.clear()
        polylinePoints.clear()
    }
    fun refreshMapByState(uistate: UiState, currentRideRequest: Riderequest,mapOffsetByView: Int,centerMapAndAnimate:Boolean=true) {
        // Must be computed before currentUistate is overwritten, because Onride uses it to reset
        // route history and tracking only on entry.
        val changed= currentUistate != uistate
        currentUistate=uistate
        setCenterOnMeImageByState(uistate)
        when(uistate){
            // On a ride, the pickup pin and nearby drivers go away. The drop-off is reused or
            // created and its info window opened, and the driver's car is placed or animated.
            UiState.Onride->{
                if(changed){
                    clearPolylineSupportArrays()
                    trackMode(true)
                }
                showGoogleMyPosition(false)
                removeAllDriverOnMap()
                requireView().findViewById<ImageView>(R.id.pointer).visibility= View.GONE
                pickUpMarker?.remove()
                pickUpMarker=null
                dropOffMarker=if(currentRideRequest.isDoAddressValid()) (if(dropOffMarker!=null){
                    dropOffMarker?.position=currentRideRequest.dropOffAsLatLng()
                    dropOffMarker
                }else googleMap?.addMarker(
                    createDropOffMarker(currentRideRequest.dropOffAsLatLng())
                )
                        ).also {
                    it?.tag=currentRideRequest.doaddr
                    it?.setInfoWindowAnchor(1.0f,2f)
                    it?.showInfoWindow()
                } else{
                    dropOffMarker?.remove()
                    null
                }
                if(currentRideRequest.driver!=null && currentRideRequest.driver?.getCoordinatesAsLatLng()!=null) {
                    val driverpos=currentRideRequest.driver?.getCoordinatesAsLatLng()!!
                    // On the first pass the camera moves first and the car marker is placed only
                    // when that move finishes. If the move is cancelled, no marker is placed and
                    // firstInitialization stays true.
                    if(firstInitialization)moveMapTo(currentRideRequest.driver?.getCoordinatesAsLatLng()!!, action = {
                        lastDriverPositionAnimated=driverpos
                        setDriverMarkerIfNeeded(driverpos)
                    })
                    else{
                // With auto-set on and the camera farther out than 16.5, the zoom-in finishes
                // first and only then is the car animated; otherwise it is animated at once.
                if(centerMapAndAnimate  && autoSetMap){
                    if((googleMap?.cameraPosition?.zoom?:0f)< 16.5f){
                        moveMapTo(currentRideRequest.driver?.getCoordinatesAsLatLng()!!,16.5f, action = {
                            animateDriverFromOnRideState(driverpos)
                        })
                    }
                    else animateDriverFromOnRideState(currentRideRequest.driver?.getCoordinatesAsLatLng()!!)
                }
                else{
                    animateDriverFromOnRideState(currentRideRequest.driver?.getCoordinatesAsLatLng()!!)
                }
            }
            }
            }

            // Address-picking states show the center pointer and the user's location, and drop the
            // route and the last animated position.
            UiState.DropOff,UiState.Pickup-> {
                trackTimer.cancel()
                showGoogleMyPosition(true)
                requireView().findViewById<ImageView>(R.id.pointer).visibility= View.VISIBLE
                setDropOffAndPickUpMarkerIfNeeded(currentRideRequest)
                lastDriverPositionAnimated=null
                removePolyline()
            }
            // Route overview: centerMap includes the route points in the bounds only in this
            // state.
            UiState.Service-> {
                showGoogleMyPosition(false)
                requireView().findViewById<ImageView>(R.id.pointer).visibility= View.GONE
                removeAllDriverOnMap()
                setDropOffAndPickUpMarkerIfNeeded(currentRideRequest)
                centerMap(
                    currentRideRequest,
                    mapOffsetByView,
                    centerMapAndAnimate
                )
            }
            // Like Service, except that centerMap leaves the route points out of the bounds.
            UiState.WaitingAnswer->{
                showGoogleMyPosition(false)
                requireView().findViewById<ImageView>(R.id.pointer).visibility= View.GONE
                removeAllDriverOnMap()
                setDropOffAndPickUpMarkerIfNeeded(currentRideRequest)
                centerMap(currentRideRequest,mapOffsetByView = mapOffsetByView, centerMapAndAnimate = centerMapAndAnimate)
            }
            // Only the pickup pin stays while the driver approaches; the car follows the same
            // first-pass and auto-set logic as Onride.
            UiState.WaitingForDriver-> {
                showGoogleMyPosition(true)
                setPickUpMarker(currentRideRequest)
                removeDropoffMarker()
                if (currentRideRequest.driver!=null && currentRideRequest.driver?.getCoordinatesAsLatLng()!=null) {
                    val currentRideRequestPositionCoord = currentRideRequest.driver?.getCoordinatesAsLatLng()!!
                    if (firstInitialization) moveMapTo(currentRideRequest.driver?.getCoordinatesAsLatLng()!!, action = {
                            lastDriverPositionAnimated=currentRideRequestPositionCoord
                            setDriverMarkerIfNeeded(currentRideRequestPositionCoord)
                        })
                    else {
                        if(centerMapAndAnimate && autoSetMap){
                            if((googleMap?.cameraPosition?.zoom?:0f)< 16.5f){
                                moveMapTo(currentRideRequest.driver?.getCoordinatesAsLatLng()!!,16.5f, action = {
                                  animateDriverFromOnRideState(currentRideRequestPositionCoord)
                                })
                            }
                            else animateDriverFromOnRideState(currentRideRequest.driver?.getCoordinatesAsLatLng()!!)
                        }
                        else  animateDriverFromOnRideState( currentRideRequest.driver?.getCoordinatesAsLatLng()!!)
                    }
                } }
            // After the ride, tracking stops, the pointer is hidden, and the camera frames both
            // addresses.
            UiState.FeedBack->{
                requireView().findViewById<ImageView>(R.id.pointer).visibility= View.GONE
                trackTimer.cancel()

                showGoogleMyPosition(false)
                removeAllDriverOnMap()
                setDropOffAndPickUpMarkerIfNeeded(currentRideRequest)
                centerMap(currentRideRequest,mapOffsetByView = mapOffsetByView, centerMapAndAnimate = centerMapAndAnimate)
            }
            else -> {}
        }

    }


    /**
     * Keeps polylinePoints, so snapping still uses the last route until addPolyline rebuilds it.
     */
    private fun clearPolylineSupportArrays(){
        polylineHistorySize.clear()
        polylineSegments.clear()
    }
    /**
     * The interval equals the duration, so onTick is never useful. onFinish recenters on the car,
     * keeping the current zoom or moving in to 16, and tracks again only if still in a tracking
     * state.
     */
    var trackTimer = object : CountDownTimer(6000,6000){
        override fun onFinish() {
            if(currentUistate == UiState.Onride || currentUistate == UiState.WaitingForDriver ) {
                driverMarker?.position?.let { moveMapTo(it) }
                trackMode(true)
            }
        }

        override fun onTick(millisUntilFinished: Long) {

        }

    }

    /**
     * Decoded route points, then replaced by the densified points used for snapping.
     */
    var polylinePoints :  MutableList<LatLng> = mutableListOf()

    /**
     * A linear scan that stops at the first point within 30 m, not the global nearest. For points
     * at 50, 25 and 5 m it returns the 25 m one; an empty list returns driverPos.
     */
    fun getNearestPointToPolyline(driverPos : LatLng): LatLng {
        var min =Double.MAX_VALUE
        var point :LatLng?=null
        for (candidate in polylinePoints) {
            val newmin= SphericalUtil.computeDistanceBetween(driverPos,candidate)
            if(min>newmin){
                min=newmin
                point=candidate
            }
            if(min<=30)break
        }
        return point?:driverPos
    }

    /**
     * A fix more than 300 m from the marker (raw distance) jumps the marker to the snapped point
     * and moves the camera. A closer fix animates unless it equals the last snapped target. With
     * no marker, one is created and the camera moves to it.
     */
    fun animateDriverFromOnRideState(normalPos: LatLng) {

        val normalizedPos=getNearestPointToPolyline(normalPos)
        if(driverMarker!=null && SphericalUtil.computeDistanceBetween(driverMarker!!.position,normalPos)>300 ){
            driverMarker?.position=normalizedPos
        } else if(driverMarker !=null) {

                if(lastDriverPositionAnimated!=null && lastDriverPositionAnimated==normalizedPos){
                    println("animation -> skipped lastDriverPositionAnimated == pos")
                    return
                }else{
                    lastDriverPositionAnimated=normalizedPos
                    println("animation -> handled")
                    animateMarkerNew(normalizedPos,driverMarker)
                    return
                }


        } else
            driverMarker = googleMap?.addMarker(createCarMarker(normalizedPos))
        moveMapTo(normalizedPos)
        lastDriverPositionAnimated=normalizedPos

    }

    private fun removeDropoffMarker() {
        dropOffMarker?.remove()
        dropOffMarker=null
    }

    /**
     * noService swaps the center pointer for the no-service image.
     */
    fun setPointer(noService:Boolean){
        requireView().findViewById<ImageView>(R.id.pointer).apply {
            setImageResource(if(noService)R.drawable.noservice else R.drawable.pointer)
        }
    }

    /**
     * A centered anchor lets the rotation set during animation turn the car around its middle.
     */
    fun createCarMarker(latLng: LatLng): MarkerOptions {
        val marker= MarkerOptions()
        marker.position(latLng).anchor(0.5f, 0.5f).icon(drivercarImg)
        return marker
    }

    /**
     * Descriptors are built on first use, which happens only when a marker is created.
     */
    val drivercarImg: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.car_icon_test) }
    val pickUpImg: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.pickup) }
    val dropOffImg: BitmapDescriptor  by lazy { BitmapDescriptorFactory.fromResource(R.drawable.dropoff) }
     /**
      * Draws the decoded route, then rebuilds the snap points from all retained segments. With 7
      * segments per route, the history reads [7] after the first call and [7, 14] after the
      * second. The third call drops the first 7 segments and the first entry, then adds 7, giving
      * [14, 14].
      */
     fun addPolyline(encodedPolyline:String) {
        if(encodedPolyline.isBlank())return
         polyline?.remove()
         polylinePoints= PolyUtil.decode(encodedPolyline)
         val polyline1 =googleMap?.addPolyline(PolylineOptions().addAll(polylinePoints.toList()))
        polyline=polyline1
         if(polylineHistorySize.size>=2 && polylineSegments.size > polylineHistorySize[0]){
             polylineSegments= polylineSegments.drop(polylineHistorySize[0]).toMutableList()
             polylineHistorySize.removeAt(0)
         }
        // A route of one point or none adds no segments.
        for (i in 0..polylinePoints.size-2 step 1){
            polylineSegments.add(
                Segment(polylinePoints[i], polylinePoints[i+1],30)
            )
        }
         polylinePoints.clear()
         // The first segment contributes its start and fills, middle segments skip their start to
         // avoid duplicates, and the last adds only its stop. A single segment takes the first
         // branch.
         polylineSegments.withIndex().forEach{ v->
             if(v.index==0)polylinePoints.addAll(v.value.getDensifyPoints())
             else if(v.index==polylineSegments.lastIndex)polylinePoints.add(v.value.stop)
             else polylinePoints.addAll(v.value.getDensifyPointsWithoutStart())
         }
         polylineHistorySize.add(polylineSegments.size)
        polyline1?.color = ContextCompat.getColor(requireContext(),R.color.highlighted)
        polyline1?.width= dp2px(5f,requireContext())

    }


    /**
     * Pausing freezes the car where it is; since the reference is dropped, the next animation
     * starts from that position.
     */
    override fun onStop() {
        super.onStop()
        valueAnimator?.pause()
        valueAnimator=null
    }
    /**
     * An 800 ms linear move along the great circle, with the heading fixed from start to
     * destination for the whole run. Fraction 0.5 puts the car at the midpoint, and tracking keeps
     * the current zoom.
     */
    private fun animateMarkerNew(destination: LatLng, marker: Marker?) {
        if (marker != null) {
            val startPosition = marker.position
            val endPosition = LatLng(destination.latitude, destination.longitude)

            // Cancelling leaves the marker mid-way, and that position becomes the next start.
            valueAnimator?.cancel()

            valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                interpolator = LinearInterpolator()
                addUpdateListener { animator1 ->
                    try {
                        val v : Float = animator1.animatedFraction
                        val lng =
                            SphericalUtil.interpolate(startPosition, endPosition, v.toDouble())
                        marker.position = lng
                        marker.rotation= SphericalUtil.computeHeading(startPosition,destination).toFloat()
                        if(autoTrack)googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng,  googleMap!!.cameraPosition.zoom))
                    } catch (ex: Exception) {
                        // Failures during a single animation frame are ignored.
                    }
                }
            }
            valueAnimator?.start()
        }
    }

}

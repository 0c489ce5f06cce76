/*
 * Bound service that turns GPS fixes into Position records. A screen binds through LocalBinder and
 * passes its LocationServiceInterface to setLocationCallbacks, which checks permission and
 * provider before registering the listener. Each fix then flows through onLocation into Room and,
 * throttled, to the server on the IO scope. onDestroy unregisters the listener and cancels pending
 * coroutine work.
 */
package com.rallalix.services

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.rallalix.model.Position
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Minimum time in milliseconds between GPS updates requested from LocationManager.
 */
const val UPDATE_LOCATION_FRQ = 10000L

/**
 * Minimum gap in milliseconds between two server posts; fixes arriving sooner are stored but not
 * posted.
 */
const val POST_LOCATION_FRQ = 5000L

/**
 * Follows the rider's position while a screen is bound: every fix is kept as the last location and
 * stored in Room; at most every POST_LOCATION_FRQ one is posted to the server.
 */
class LocationService : Service() {
    private val binder = LocalBinder()
    private var listener: LocationServiceInterface? = null
    var myLastLocation: LatLng? = null
    private val locationRepository = LocationRepository()
    private val userRepository = UserRepository()
    private val serviceScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Wall-clock time of the last post; starting at 0 lets the first fix with a known user post at
     * once.
     */
    private var lastPost = 0L
    /**
     * Set once the listener is registered so repeated callback setting does not register it twice;
     * only onDestroy removes the updates.
     */
    private var updating = false
    private val locationListener = LocationListener { onLocation(it) }

    private val locationManager get() = getSystemService(LOCATION_SERVICE) as LocationManager

    /**
     * Passing null only clears the listener; updates already running keep going.
     */
    fun setLocationCallbacks(callbacks: LocationServiceInterface?) {
        listener = callbacks
        if (callbacks != null) startUpdates()
    }

    private fun startUpdates() {
        // Without fine location permission the listener is asked to request it and nothing is
        // registered; a later setLocationCallbacks call retries.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener?.askLocationPermission()
            return
        }
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        listener?.locationEnabled(enabled)
        // The GPS state is reported on every call, even when updates already run, so each newly
        // attached screen learns it.
        if (!enabled || updating) return
        updating = true
        // Seeds myLastLocation from the cached fix instead of waiting for the first update.
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { onLocation(it) }
        // A minimum distance of 0 makes updates time-driven only; the main looper delivers them on
        // the main thread, where lastPost is read and written.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_LOCATION_FRQ, 0f, locationListener, Looper.getMainLooper())
    }

    private fun onLocation(location: Location) {
        myLastLocation = LatLng(location.latitude, location.longitude)
        // myLastLocation is updated even with no stored user; only storing and posting need the
        // uid.
        val uid = userRepository.readUser()?.id ?: return
        // Location.time is in milliseconds, so ldate holds whole seconds, e.g. 12345 ms gives 12.
        val position = Position(uid = uid, lat = location.latitude, lng = location.longitude,
            accuracy = location.accuracy, ldate = location.time / 1000)
        // Decided before launching, so the coroutine never touches lastPost; fixes at 0 s, 3 s and
        // 6 s post at 0 s and 6 s.
        val post = System.currentTimeMillis() - lastPost >= POST_LOCATION_FRQ
        if (post) lastPost = System.currentTimeMillis()
        serviceScope.launch {
            // Both calls run in order in one coroutine, so the position is inserted before it is
            // posted.
            locationRepository.insertAndRemoveOldPositions(position)
            if (post) locationRepository.postLocation(position)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        locationManager.removeUpdates(locationListener)
        // Cancelling the scope drops any insert or post still in flight.
        serviceScope.cancel()
        super.onDestroy()
    }

    inner class LocalBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    interface LocationServiceInterface {
        fun locationEnabled(enabled: Boolean)
        fun askLocationPermission()
    }
}

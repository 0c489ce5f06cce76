/*
 * Base class for the Robolectric ride-screen tests. Before each test it resets the shared backend,
 * logs a rider in with one card, starts the app's services and builds MainActivity; after each
 * test it stops them and clears stored preferences. The helpers find the ride screen
 * (RideRequestParentFragment) as the main navigation host's primary fragment and reach its sheet,
 * map and overlay through that fragment's child manager. They act as a rider would, by dragging
 * the map, pressing buttons and opening drawer items or menus. They wait with await and settle the
 * main looper where the screen needs time before the next action.
 */
package com.rallalix.ui.main_screen

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.PLACES
import backend.Place
import backend.fare
import backend.nearestPlace
import backend.RideBackend
import com.rallalix.R
import com.rallalix.await
import com.rallalix.tap
import com.rallalix.loggedIn
import com.rallalix.preferences.PreferencesManager
import com.rallalix.repository.CardsRepository
import com.rallalix.startServices
import com.rallalix.ui.main_screen.map_screen.MapFragment
import com.rallalix.ui.main_screen.ride_address_selection.RideAddressSelectionFragment
import com.rallalix.ui.main_screen.ride_request_parent_fragment.RideRequestParentFragment
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.ui.main_screen.services_fragment.ServicesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ride screen of a logged-in rider with a card, its services started as a device would, and
 * helpers to act on it.
 */
abstract class RideScreen {
    /**
     * One backend object is shared by every test, which is why setUp resets it first.
     */
    protected val backend = RideBackend.shared
    /**
     * Set in setUp. Because activity reads it on each access, any use before setUp fails on the
     * lateinit.
     */
    protected lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    protected val activity get() = controller.get()

    @Before
    fun setUp() {
        backend.reset()
        val user = loggedIn(backend)
        // The card is placed on the backend for the logged-in user and fetched once, blocking,
        // through CardsRepository. This happens before the services start and the activity is
        // built.
        backend.cards[user.id!!] = mutableListOf(com.rallalix.model.StripeCard(null, "card_1", "cus", "Visa", "4242", 12, 2040, 1))
        runBlocking { CardsRepository().getUserCards(user.id!!) }
        startServices()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The finally clears stored preferences even when stopping the services or destroying the
        // activity throws, so no stored user passes to the next test.
        try {
            com.rallalix.stopServices()
            controller.pause().stop().destroy()
        } finally {
            PreferencesManager.clearAll()
        }
    }

    /**
     * Waits until the main host's primary navigation fragment is the ride screen. Every helper
     * below goes through this, so they all wait for it as well.
     */
    protected fun parent() = await("the ride screen") {
        (activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? RideRequestParentFragment
    }

    /**
     * The bottom sheet's current step, meaning whichever fragment fills the state container; null
     * while the container is empty.
     */
    protected fun sheet(): Fragment? = parent().childFragmentManager.findFragmentById(R.id.stateRideRequestContainer)

    protected fun map() = parent().childFragmentManager.findFragmentById(R.id.mapFragment) as MapFragment

    /**
     * Looks up a view in the current sheet step, and throws if there is no sheet, no view or no
     * view with that id.
     */
    protected fun <T : View> sheetView(id: Int): T = sheet()!!.requireView().findViewById(id)!!

    /** Drags the map so that the pin stands on the place, and waits for its address under the pin. */
    private var openingLookupLanded = false

    protected fun pinAt(place: backend.Place, shown: String = nearestPlace(place.latLng).description) {
        val googleMap = await("the map") { map().googleMap }
        val viewModel = parent().rideViewModel
        val composer = { viewModel.rideRequestComposerHelper }
        // Whether the drag sets the pickup or the drop-off is read once, from the step the screen
        // is in when pinAt is called.
        val pickup = viewModel.uistate == UiState.Pickup
        // the screen's opening ETA lookup (at the rider's first known position) lands first, so
        // that its answer can't overwrite the drag's
        if (!openingLookupLanded) await("the opening lookup") { viewModel.user != null && composer().transientpickUpAddress.address != null }
        openingLookupLanded = true
        // as a rider does, the map is nudged again while an older answer still shows
        repeat(3) {
            googleMap.dragTo(place.latLng)
            try {
                await("the address under the pin", timeoutMs = 3_000) {
                    sheetView<TextView>(R.id.addressTextView).text.toString() == shown &&
                        (if (pickup) composer().transientpickUpAddress else composer().transientDropOffAddress).lat == place.lat
                }
                return
            } catch (e: AssertionError) {
            }
        }
        throw AssertionError("the address under the pin never showed $shown")
    }

    /** The sheet and the map settle before the rider acts again. */
    protected fun settle() = org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

    /** Pickup and drop-off by the pin, up to the services. */
    protected fun toServices(pickup: backend.Place = PLACES[0], dropoff: backend.Place = PLACES[1]) {
        // The defaults are the first two PLACES. The drop-off pin is placed only after the step
        // has switched to DropOff, so pinAt reads the second drag as a drop-off.
        await("the pickup step") { sheet() is AddressFromMapFragment }
        pinAt(pickup)
        sheetView<View>(R.id.confirmButton).performClick()
        await("the drop-off step") { parent().rideViewModel.uistate == UiState.DropOff }
        settle()
        pinAt(dropoff)
        sheetView<View>(R.id.confirmButton).performClick()
        await("the services") { sheet() is ServicesFragment }
        // The services step counts as ready only once the view model holds the rider's cards.
        await("the rider's card") { parent().rideViewModel.userCards }
        settle()
    }

    /**
     * The fragment shown above the sheet, such as the address search, or null when none is shown.
     */
    protected fun overlay(): Fragment? = parent().childFragmentManager.findFragmentById(R.id.overlayFragmentContainer)

    /** Types into an address field and picks the first prediction. */
    protected fun typeAndPick(field: Int, text: String) {
        val selection = await("the address search") { overlay() as? RideAddressSelectionFragment }
        selection.requireView().findViewById<android.widget.EditText>(field).setText(text)
        val list = selection.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.resultsRecyclerView)
        // The first row is taken only once the adapter holds more than one item.
        val row = await("a prediction for $text") { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { list.adapter!!.itemCount > 1 } }
        row.performClick()
        // the field then shows the geocoded address
        await("the picked address") { selection.view?.findViewById<android.widget.EditText>(field)?.text?.toString()?.let { it != text && it.contains(text) } ?: true }
    }

    /**
     * The last AndroidX AlertDialog that is still showing, or null. Robolectric keeps dialogs
     * listed after they close, hence the isShowing filter.
     */
    protected fun alertDialog() = org.robolectric.shadows.ShadowDialog.getShownDialogs()
        .filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }

    /** Books a ride from the first place to the second and waits for the driver's answer. */
    protected fun requestRide(): Int {
        toServices()
        tap(sheetView(R.id.reserveOrderNowButton))
        await("the waiting screen") { sheet() is com.rallalix.ui.WaitingAnswerFragment }
        // The new request's id is taken as the largest key in the backend's rides.
        val rid = backend.rides.keys.max()
        // Waits until the stored user's realtime status says a request was sent, so the screen
        // holds the request before tests act on it.
        await("the screen to hold the request") { parent().rideViewModel.user?.rtstatus == com.rallalix.model.RideStatus.REALTIME_STATUS_PASSENGER_REQUEST_SENT }
        settle()
        return rid
    }

    /** Rounds of the polling service, as its timer runs them, until the condition holds. */
    protected fun <T> pollUntil(what: String, condition: () -> T?): T {
        // A polling round runs on the first check and then on every tenth (rounds 0, 10, 20, and
        // so on), with the condition checked after each. For example, the eleventh check is the
        // second one that polls.
        var round = 0
        return await(what) {
            if (round++ % 10 == 0) com.rallalix.pollingService().pollingFunction()
            condition()
        }
    }

    /** The screen the main navigation shows. */
    protected fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Opens a destination from the drawer, as a tap on its item does. */
    protected fun <T : Fragment> openFromDrawer(item: Int, type: Class<T>): T {
        // parent() is called first, so the drawer is used only once the ride screen is up.
        parent()
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0)
        // type.cast(null) gives null, so the wait goes on until the current screen is of that type
        // and has its view.
        return await(type.simpleName) { type.cast(current()?.takeIf { type.isInstance(it) && it.view != null }) }
    }

    /** The toolbar's menu as the current screen has just prepared it. */
    protected fun toolbarMenu(): android.view.Menu {
        // Invalidating the menu and then idling the main looper makes the activity rebuild and
        // prepare the menu before it is read.
        activity.invalidateOptionsMenu()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.myToolbar).menu
    }

    /** A toolbar item, as the rider taps it; false while it is disabled. */
    protected fun clickMenu(id: Int): Boolean {
        val item = toolbarMenu().findItem(id)
        // A disabled item is never dispatched and gives false; otherwise the result is whatever
        // the activity's menu handling returns.
        return item.isEnabled && activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item)
    }

    protected fun clickNext() = clickMenu(R.id.nextItem)
}

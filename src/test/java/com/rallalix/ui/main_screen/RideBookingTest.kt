package com.rallalix.ui.main_screen

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.PLACES
import backend.RideBackend
import com.rallalix.R
import com.rallalix.await
import com.rallalix.loggedIn
import com.rallalix.preferences.PreferencesManager
import com.rallalix.repository.CardsRepository
import com.rallalix.startServices
import com.rallalix.ui.main_screen.map_screen.MapFragment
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

@RunWith(RobolectricTestRunner::class)
class RideBookingTest {
    private val backend = RideBackend.shared
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        backend.reset()
        val user = loggedIn(backend)
        backend.cards[user.id!!] = mutableListOf(com.rallalix.model.StripeCard(null, "card_1", "cus", "Visa", "4242", 12, 2040, 1))
        runBlocking { CardsRepository().getUserCards(user.id!!) }
        startServices()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = PreferencesManager.clearAll()

    private fun parent() = await("the ride screen") {
        (activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? RideRequestParentFragment
    }

    private fun sheet(): Fragment? = parent().childFragmentManager.findFragmentById(R.id.stateRideRequestContainer)

    private fun map() = parent().childFragmentManager.findFragmentById(R.id.mapFragment) as MapFragment

    private fun <T : View> sheetView(id: Int): T = sheet()!!.requireView().findViewById(id)

    /** Drags the map so that the pin stands on the place, and waits for its address under the pin. */
    private fun pinAt(place: backend.Place) {
        val googleMap = await("the map") { map().googleMap }
        googleMap.dragTo(place.latLng)
        await("the address under the pin") { sheetView<TextView>(R.id.addressTextView).text.toString() == place.description }
    }

    @Test
    fun pickPickupAndDropOffOnTheMapThenRequestARide() {
        await("the pickup step") { sheet() is AddressFromMapFragment }
        pinAt(PLACES[0])
        sheetView<View>(R.id.confirmButton).performClick()
        await("the drop-off step") { parent().let { sheet() is AddressFromMapFragment } }
        pinAt(PLACES[1])
        sheetView<View>(R.id.confirmButton).performClick()
        await("the services") { sheet() is ServicesFragment }
        sheetView<View>(R.id.reserveOrderNowButton).performClick()
        val ride = await("the ride request") { backend.rides.values.firstOrNull() }
        assertEquals(PLACES[0].description, ride.puaddr)
        assertEquals(PLACES[1].description, ride.doaddr)
        await("the waiting screen") { sheet() is com.rallalix.ui.WaitingAnswerFragment }
    }
}

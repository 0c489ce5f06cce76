/*
 * Books rides through the ride screen that RideScreen opens, with places, fares and rides taken
 * from the backend helpers. Each test waits for a step of the bottom sheet, sheet() for the
 * current fragment and overlay() for the address search, and drives it by typing, pins or taps. It
 * then asserts what the view model or the backend holds. Addresses come from the fixed PLACES
 * list, so index assertions rely on that list's order. settle() is called before taps whose target
 * may still be moving or changing.
 */
package com.rallalix.ui.main_screen

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.navigation.fragment.NavHostFragment
import backend.PLACES
import backend.Place
import backend.fare
import backend.fareRange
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

@RunWith(RobolectricTestRunner::class)
class RideBookingTest : RideScreen() {
    @Test
    fun typingTheAddressesPicksThem() {
        // Clicking the address background on the pickup step opens the address search overlay.
        await("the pickup step") { sheet() is AddressFromMapFragment }
        sheetView<View>(R.id.background_address).performClick()
        // The searches are expected to pick PLACES[1] for the pickup and PLACES[3] for the
        // drop-off, as the assertions below require.
        typeAndPick(R.id.fromEditText, "Kings")
        typeAndPick(R.id.toEditText, "Fremantle")
        await("the services") { sheet() is ServicesFragment }
        assertEquals(PLACES[1].description, parent().rideViewModel.rideRequestComposerHelper.pickUpAddress!!.address)
        // The latitude is compared with a tolerance of 1e-6 because it may pass through
        // conversions.
        assertEquals(PLACES[3].lat, parent().rideViewModel.rideRequestComposerHelper.dropOffAddress!!.lat!!, 1e-6)
    }

    @Test
    fun closingTheSearchRightAfterTypingReturnsToThePickup() {
        await("the pickup step") { sheet() is AddressFromMapFragment }
        sheetView<View>(R.id.background_address).performClick()
        // The overlay is cast with as?, so the wait continues while another fragment or none is
        // shown.
        val selection = await("the address search") { overlay() as? RideAddressSelectionFragment }
        selection.requireView().findViewById<android.widget.EditText>(R.id.fromEditText).setText("Kin")
        // Only part of a name is typed, so the search is still busy when the close button is
        // tapped.
        tap(selection.requireView().findViewById(R.id.closeButton))
        settle()
        // The overlay must be gone and the pickup step back.
        await("the pickup step again") { overlay() == null && sheet() is AddressFromMapFragment }
    }

    @Test
    fun setOnMapReturnsToTheMapForTheNextAddress() {
        await("the pickup step") { sheet() is AddressFromMapFragment }
        sheetView<View>(R.id.background_address).performClick()
        typeAndPick(R.id.fromEditText, "Kings")
        val list = (overlay() as RideAddressSelectionFragment).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.resultsRecyclerView)
        // The last adapter position is the set-on-map row. It waits until that row is bound.
        val footer = await("the set on map row") { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView }
        assertEquals(activity.getString(R.string.set_on_map), footer.findViewById<TextView>(R.id.label).text.toString())
        tap(footer.findViewById(R.id.setFromMapLayout))
        // Three conditions together: no overlay, the map step showing, and the view model moved on
        // to DropOff. The pickup chosen before stays set.
        await("the drop-off step on the map") { overlay() == null && sheet() is AddressFromMapFragment && parent().rideViewModel.uistate == UiState.DropOff }
        assertEquals(PLACES[1].description, parent().rideViewModel.rideRequestComposerHelper.pickUpAddress!!.address)
    }

    @Test
    fun servicesShowTheirPriceForTheRoute() {
        toServices()
        // Straight-line metres between the route's two places. toServices() with no arguments is
        // taken here to route from PLACES[0] to PLACES[1].
        val metres = com.google.maps.android.SphericalUtil.computeDistanceBetween(PLACES[0].latLng, PLACES[1].latLng)
        val shown = sheetView<View>(R.id.currentServiceView).findViewById<TextView>(R.id.price).text.toString()
        // The test builds the expected price text the same way: fare from the metres, then its
        // range, then priceRange formatting.
        val (min, max) = fareRange(fare(0, metres))
        assertEquals(com.rallalix.utils.priceRange(min, max), shown)
    }

    @Test
    fun theUnfoldedListChangesTheService() {
        toServices()
        // The sheet behaviour belongs to the parent's container, not to the services fragment.
        val sheetBehavior = BottomSheetBehavior.from(parent().requireView().findViewById<View>(R.id.stateRideRequestContainer))
        // the rider pulls the sheet up: the list shows and Confirm waits
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        settle()
        // Confirm is disabled while the sheet is expanded.
        assertEquals(false, sheetView<View>(R.id.reserveOrderNowButton).isEnabled)
        val row = sheetView<androidx.recyclerview.widget.RecyclerView>(R.id.serviceRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        val chosen = row.findViewById<TextView>(R.id.serviceType).text.toString()
        // Tapping a row's loaded view picks that service. The wait needs the sheet collapsed and
        // the row's service type shown as current.
        tap(row.findViewById(R.id.loaded))
        await("the folded sheet with the chosen service") {
            sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED &&
                sheetView<View>(R.id.currentServiceView).findViewById<TextView>(R.id.serviceType).text.toString() == chosen
        }
        settle()
        tap(sheetView(R.id.reserveOrderNowButton))
        // The backend ride carries the service name chosen from the second row.
        assertEquals(chosen, await("the ride request") { backend.rides.values.firstOrNull() }.servicename)
    }

    @Test
    fun pickupFarFromTheRiderAsksThenForcesTheRequest() {
        // The rider's last known position on the backend is set to PLACES[3], while the pickup
        // stays PLACES[0].
        backend.users.values.single().apply { llat = PLACES[3].lat; llon = PLACES[3].lng }
        toServices()
        tap(sheetView(R.id.reserveOrderNowButton))
        val dialog = await("the question") { alertDialog() }
        // The question's text is compared as a literal, not read from resources.
        assertEquals("The pickup is far from where you are. Request anyway?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await("the forced ride request") { backend.rides.values.firstOrNull() }
        await("the waiting screen") { sheet() is com.rallalix.ui.WaitingAnswerFragment }
    }

    @Test
    fun outsideTheAreaShowsThatSheet() {
        // The drop-off is a Place built here, not one of PLACES, with coordinates well away from
        // them.
        toServices(PLACES[0], Place("x", "Far away", "Kalgoorlie WA", -30.7489, 121.4660))
        // the services sheet may come back over it when the screen refreshes: the rider asks again
        await("the outside-area sheet") {
            if (sheet() is ServicesFragment) tap(sheetView(R.id.reserveOrderNowButton))
            settle()
            sheet() is com.rallalix.ui.main_screen.outside_operating_area_fragment.OutsideOperatingAreaFragment
        }
        // No ride reaches the backend from outside the area.
        assertEquals(0, backend.rides.size)
    }

    @Test
    fun preBookingForTomorrowWithANote() {
        toServices()
        tap(sheetView(R.id.preBookingLayoutButton))
        val dialog = await("the day selector") { parent().childFragmentManager.findFragmentByTag(com.rallalix.ui.dialog.DaySelectorDialog.TAG) as? com.rallalix.ui.dialog.DaySelectorDialog }
        // The day list position 1 is expected to be tomorrow, as the date assertion below checks.
        val days = await("the days") { dialog.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_day)?.findViewHolderForAdapterPosition(1) }
        days.itemView.performClick()
        dialog.requireView().findViewById<android.widget.EditText>(R.id.notes).setText("Two suitcases")
        dialog.requireView().findViewById<View>(R.id.done_button).performClick()
        // Reserving after the day dialog makes a booking, not a ride.
        tap(sheetView(R.id.reserveOrderNowButton))
        val booking = await("the pre-booking") { backend.bookings.values.firstOrNull() }
        assertEquals("Two suitcases", booking.note)
        assertEquals(PLACES[0].description, booking.pickupadd)
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, 1) }
        // pickupat is in seconds, so it is multiplied by 1000 for Calendar. Only the day of the
        // year is compared, so a booking made just before midnight still matches.
        val at = java.util.Calendar.getInstance().apply { timeInMillis = booking.pickupat!! * 1000 }
        assertEquals(tomorrow.get(java.util.Calendar.DAY_OF_YEAR), at.get(java.util.Calendar.DAY_OF_YEAR))
        await("the confirmation") { alertDialog()?.takeIf { it.findViewById<TextView>(android.R.id.message)!!.text.toString() == activity.getString(R.string.prebooking_ok_text) } }
    }

    /** An idle poll brings the rider's own position, then the screen has a second to answer it. */
    private fun aPollLandsWithTheRiderAt(lat: Double, lng: Double) {
        // Moves the single backend user's position, so the next poll reports it.
        backend.users.values.single().apply { llat = lat; llon = lng }
        com.rallalix.pollingService().pollingFunction()
        // Done when the view model's user carries the new latitude.
        await("the poll") { parent().rideViewModel.user?.llat == lat }
        // A second of wall-clock time with the looper idling, so anything the poll started can
        // land before the caller asserts.
        val end = System.currentTimeMillis() + 1_000
        await("a second") { System.currentTimeMillis() > end }
    }

    @Test
    fun pickPickupAndDropOffOnTheMapThenRequestARide() {
        await("the pickup step") { sheet() is AddressFromMapFragment }
        // pinAt places the map pin at the given place for the current step.
        pinAt(PLACES[0])
        // the rider stands at Elizabeth Quay: polls leave the pin's place as it is
        aPollLandsWithTheRiderAt(PLACES[5].lat, PLACES[5].lng)
        assertEquals(PLACES[0].description, sheetView<TextView>(R.id.addressTextView).text.toString())
        sheetView<View>(R.id.confirmButton).performClick()
        await("the drop-off step") { parent().let { sheet() is AddressFromMapFragment } }
        pinAt(PLACES[1])
        // The latitude moves by 0.001, so the wait for the poll cannot pass on the value the first
        // poll left.
        aPollLandsWithTheRiderAt(PLACES[5].lat + 0.001, PLACES[5].lng)
        assertEquals(PLACES[1].description, sheetView<TextView>(R.id.addressTextView).text.toString())
        sheetView<View>(R.id.confirmButton).performClick()
        await("the services") { sheet() is ServicesFragment }
        // The services sheet settles before the reserve button is tapped.
        settle()
        tap(sheetView(R.id.reserveOrderNowButton))
        val ride = await("the ride request") { backend.rides.values.firstOrNull() }
        assertEquals(PLACES[0].description, ride.puaddr)
        assertEquals(PLACES[1].description, ride.doaddr)
        assertEquals(PLACES[0].lat, ride.pulat!!, 1e-6)
        assertEquals(PLACES[1].lat, ride.dolat!!, 1e-6)
        // After the request, the sheet moves to WaitingAnswerFragment.
        await("the waiting screen") { sheet() is com.rallalix.ui.WaitingAnswerFragment }
    }
}

/*
 * Robolectric tests for the drawer's pre-booking list and ride history. Each test writes records
 * straight into the shared backend for the single logged-in rider, opens the screen from the
 * drawer and drives its RecyclerView. Scrolling to the last row is how further pages load, so each
 * wait repeats the scroll until the expected count shows. A cancel must reach the backend's
 * booking, and a history row must open details whose texts and support e-mail match the stored
 * ride.
 */
package com.rallalix.ui.main_screen.ride_history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.PLACES
import com.jaldaro.ui.ride_details.RideDetailsFragment
import com.rallalix.R
import com.rallalix.await
import com.rallalix.model.Prebooking
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.network.request.Riderequest
import com.rallalix.ui.main_screen.RideScreen
import com.rallalix.ui.main_screen.booking_list.BookingListFragment
import com.rallalix.utils.formatPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryAndBookingsTest : RideScreen() {

    /**
     * setUp logs in exactly one rider, so single() yields that rider's id.
     */
    private fun uid() = backend.users.values.single().id!!

    private fun list(fragment: androidx.fragment.app.Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    @Test
    fun twoPreBookingsAreListedAndOneIsCancelled() {
        // Two pending bookings with ids 1 and 2, owned by the rider and picked up one and two
        // hours after the same moment tomorrow.
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        for (i in 1..2) backend.bookings[i] = Prebooking(pid = i, passenger = uid(), status = Prebooking.STATUS_PENDING,
            pickupadd = PLACES[i].description, dropoffadd = PLACES[i + 2].description, pickupat = tomorrow + i * 3600, shortid = "B0000$i")
        val screen = openFromDrawer(R.id.bookingListFragment, BookingListFragment::class.java)
        val rows = list(screen, R.id.bookingsRecyclerview)
        await("both bookings") { rows.adapter?.itemCount == 2 }
        // Cancelling the first row asks for confirmation. After confirming, the backend's booking
        // 1 must become user-cancelled and the list must drop to one row.
        await("the first row") { rows.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.cancelButton).performClick()
        await("the confirmation") { alertDialog() }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await("the booking cancelled") { backend.bookings.getValue(1).status == Prebooking.STATUS_USERCANCELED }
        await("one booking left") { rows.adapter?.itemCount == 1 }
    }

    @Test
    fun aRecreatedBookingListGoesOnPagingFromWhereItWas() {
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        // Twenty-five bookings, with PLACES indexed modulo 8 so the indexes stay within 0 to 7
        // while the ids run to 25.
        for (i in 1..25) backend.bookings[i] = Prebooking(pid = i, passenger = uid(), status = Prebooking.STATUS_PENDING,
            pickupadd = PLACES[i % 8].description, dropoffadd = PLACES[(i + 2) % 8].description, pickupat = tomorrow + i * 3600, shortid = "B%05d".format(i))
        val screen = openFromDrawer(R.id.bookingListFragment, BookingListFragment::class.java)
        val first = list(screen, R.id.bookingsRecyclerview)
        // Each check scrolls to the last row so the list asks for the next page. Twenty rows means
        // two pages have loaded.
        await("two pages on scroll") {
            first.adapter?.itemCount?.let { first.scrollToPosition(it - 1) }
            first.adapter?.itemCount == 20
        }
        // the rider turns the phone
        controller.recreate()
        // After recreation the old fragment and list are gone, so the new ones are found again
        // through current().
        val rows = await("the list again") { (current() as? BookingListFragment)?.view?.let { list(current()!!, R.id.bookingsRecyclerview) } }
        // Scrolling the new list must bring the count to 25, meaning the last five rows.
        await("the last page on scroll") {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            rows.adapter!!.itemCount == 25
        }
        // The sorted ids must equal 1 to 25 exactly, so a page loaded twice or skipped after
        // recreation fails here.
        assertEquals((1..25).toList(), (rows.adapter as com.rallalix.ui.main_screen.booking_list.BookingAdapter).currentList.map { it.pid }.sortedBy { it })
    }

    @Test
    fun historyShowsFinishedRidesPagesOnScrollAndOpensTheirDetails() {
        val now = System.currentTimeMillis() / 1000
        // Paid rides 101 to 125, where ride 100+i was requested i hours ago. Ride 101 is therefore
        // the newest, running from PLACES[1] to PLACES[2] at a price of 1001 with short id R00101.
        for (i in 1..25) backend.rides[100 + i] = Riderequest(id = 100 + i, pid = uid(), status = RideRequestStatus.REQUEST_STATUS_PAID,
            puaddr = PLACES[i % 8].description, doaddr = PLACES[(i + 1) % 8].description, reqdate = now - i * 3600L,
            passprice = 1000 + i, shortid = "R%05d".format(100 + i), startdate = now - i * 3600L, enddate = now - i * 3600L + 900)
        val screen = openFromDrawer(R.id.rideHistoryFragment, RideHistoryFragment::class.java)
        val rows = list(screen, R.id.historyRecyclerview)
        // At least ten rows are needed for the first page and at least twenty after scrolling.
        await("the first page") { rows.adapter?.itemCount?.let { it >= 10 } }
        await("the second page on scroll") {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            rows.adapter!!.itemCount >= 20
        }
        // newest first
        rows.scrollToPosition(0)
        // The top row is ride 101, whose details must show its addresses and the paid amount.
        await("the first row") { rows.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val details = await("the ride's details") { current() as? RideDetailsFragment }
        await("its addresses") { details.view?.findViewById<TextView>(R.id.pickup)?.text?.toString() == PLACES[1].description }
        assertEquals(PLACES[2].description, details.requireView().findViewById<TextView>(R.id.dropoff).text.toString())
        assertEquals("Paid: ${1001.formatPrice()}", details.requireView().findViewById<TextView>(R.id.totalPaid).text.toString())
        // the support e-mail names the ride
        shadowOf(activity.packageManager).addResolveInfoForIntent(android.content.Intent(android.content.Intent.ACTION_SEND).setType("message/rfc822"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // A mail handler was registered for message/rfc822 sends so the support button finds a
        // target.
        details.requireView().findViewById<View>(R.id.askSupport).performClick()
        // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, and its
        // subject must carry the ride's short id.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("Support for my ride R00101", mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
    }
}

/*
 * Robolectric tests that take a booked ride through the ride screen against the test backend: the
 * wait for a driver, the driver's answer, chat, abort, the ride itself and payment. Every test
 * starts from RideScreen's setUp and helpers. driverOnTheWay books a ride, has the backend's first
 * driver accept it and runs polling rounds until the waiting-for-driver sheet shows a name.
 * Backend changes reach the app only through polling rounds, so most tests change the backend,
 * call pollUntil and then check the sheet, dialogs or backend records.
 */
package com.rallalix.ui.main_screen

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.driverAborts
import backend.driverAccepts
import backend.driverSays
import backend.endRide
import backend.fareRange
import backend.startRide
import com.rallalix.R
import com.rallalix.await
import com.rallalix.tap
import com.rallalix.ui.main_screen.ride_request_parent_fragment.UiState
import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.network.request.RideRequestStatus
import com.rallalix.ui.WaitingAnswerFragment
import com.rallalix.ui.dialog.ReasonsDialog
import com.rallalix.ui.dialog.SummaryRatingDialog
import com.rallalix.ui.feedback_payment.FeedbackAndPaymentActivity
import com.rallalix.ui.main_screen.chat.ChatFragment
import com.rallalix.ui.on_ride.OnRideFragment
import com.rallalix.ui.waiting_for_driver.WaitingForDriverFragment
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every test starts from RideScreen.setUp, with a freshly reset backend and a logged-in rider with
 * one card on the ride screen.
 */
@RunWith(RobolectricTestRunner::class)
class RideProgressTest : RideScreen() {

    /**
     * Books a ride and has the backend's first driver accept it. Polling rounds run until the
     * waiting-for-driver sheet shows a non-empty driver name. Returns the ride id so tests can
     * read or change that ride on the backend.
     */
    private fun driverOnTheWay(): Int {
        val rid = requestRide()
        backend.driverAccepts(rid)
        pollUntil("the driver screen") { (sheet() as? WaitingForDriverFragment)?.view?.findViewById<TextView>(R.id.driverNameLbl)?.text?.isNotEmpty() == true }
        return rid
    }

    @Test
    fun cancelWhileWaitingReturnsToPickup() {
        // The request is cancelled from the waiting screen before any driver answers. The backend
        // must then record a passenger abort, and the sheet must go back to pickup.
        val rid = requestRide()
        tap(sheetView(R.id.cancelRequestButton))
        await("the pickup step") { sheet() is AddressFromMapFragment }
        assertEquals(RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED, backend.rides.getValue(rid).status)
    }

    @Test
    fun aCancelWhileAPollIsOnItsWayStaysOnPickup() {
        // Four rounds of booking, polling and cancelling, each starting from the pickup step that
        // the previous round ended on.
        repeat(4) {
            toServices()
            tap(sheetView(R.id.reserveOrderNowButton))
            await("the waiting screen") { sheet() is WaitingAnswerFragment }
            settle()
            // One polling round runs just before the cancel, so its answer can arrive after the
            // cancel has already moved the screen back.
            com.rallalix.pollingService().pollingFunction()
            tap(sheetView(R.id.cancelRequestButton))
            await("the pickup step") { sheet() is AddressFromMapFragment && parent().rideViewModel.uistate == UiState.Pickup }
            // Three more rounds follow, with the main looper settled after each. None of their
            // answers may move the screen off pickup or the rider's realtime status off idle.
            repeat(3) { com.rallalix.pollingService().pollingFunction(); settle() }
            assertEquals(UiState.Pickup, parent().rideViewModel.uistate)
            assertEquals(true, sheet() is AddressFromMapFragment)
            assertEquals(com.rallalix.model.RideStatus.REALTIME_STATUS_PASSENGER_IDLE, parent().rideViewModel.user?.rtstatus)
        }
    }

    @Test
    fun aDriverAcceptingShowsTheDriverAndTheCar() {
        driverOnTheWay()
        // The labels must show the name and car that the backend holds for its first driver.
        await("the driver and the car") {
            (sheet() as? WaitingForDriverFragment)?.view?.let {
                it.findViewById<TextView>(R.id.driverNameLbl).text.toString() == "Dan Driver" &&
                    it.findViewById<TextView>(R.id.driverCarLbl).text.toString() == "Toyota Camry"
            }
        }
    }

    /** The ratings dialog, opened from the driver's rating; gives the average that it shows. */
    private fun ratingsShown(): String {
        // While the dialog is not yet in the parent's fragment manager, the block taps the sheet's
        // rating layout, settles the looper and yields null. The next retry then looks again, so
        // the tap repeats until the dialog appears.
        val dialog = await("the ratings") {
            parent().childFragmentManager.findFragmentByTag(SummaryRatingDialog.TAG) as? SummaryRatingDialog
                ?: null.also { (sheet() as? WaitingForDriverFragment)?.view?.findViewById<View>(R.id.ratingLayout)?.performClick(); settle() }
        }
        // The reviews line showing the zero-review text marks the dialog's data as loaded, and the
        // average is read only after it.
        await("the reviews") { dialog.view?.findViewById<TextView>(R.id.reviewsNumber)?.text?.toString() == activity.getString(R.string.on_reviews, 0) }
        val average = dialog.requireView().findViewById<TextView>(R.id.averageRatingText).text.toString()
        // Dismissing and settling leaves no dialog behind for the next lookup by tag.
        dialog.dismiss()
        settle()
        return average
    }

    @Test
    fun theRatingsShownAreThoseOfTheDriverOfTheRide() {
        val first = driverOnTheWay()
        // The first driver shows 4.6. After that driver aborts and another driver accepts a new
        // request, the dialog must show 4.9, not the first driver's value.
        assertEquals("4.6", ratingsShown())
        backend.driverAborts(first)
        // Polling brings the abort as an alert with the driver-aborted message. Its positive
        // button is pressed to leave the alert before booking again.
        pollUntil("the driver's abort") { alertDialog()?.takeIf { it.findViewById<TextView>(android.R.id.message)!!.text.toString() == activity.getString(R.string.driver_aborted_your_request) } }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val second = requestRide()
        // drivers[1] is the backend's second driver, and the sheet must show that driver's name
        // before the ratings are read.
        backend.driverAccepts(second, backend.drivers[1])
        pollUntil("the second driver") { (sheet() as? WaitingForDriverFragment)?.view?.findViewById<TextView>(R.id.driverNameLbl)?.text?.toString() == "Eve Wheels" }
        assertEquals("4.9", ratingsShown())
    }

    @Test
    fun aChatMessageIsSentAndTheDriversAnswerShows() {
        val rid = driverOnTheWay()
        settle()
        tap(sheetView(R.id.chatBtn))
        // The chat opens as a destination of the main navigation host, not inside the ride
        // screen's sheet, so it is looked up as the host's primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        val chat = await("the chat") { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
        // The input is used only once the chat fragment is resumed.
        val input = await("the chat input") { chat.view?.findViewById<MessageInput>(R.id.input)?.takeIf { chat.isResumed } }
        input.inputEditText.setText("I am at the entrance")
        input.button.performClick()
        // Exactly one message with the typed text must reach the backend's chat for this ride.
        await("the message on the server") { backend.chats.getValue(rid).singleOrNull()?.message == "I am at the entrance" }
        val list = chat.requireView().findViewById<MessagesList>(R.id.messagesList)
        await("the message in the chat") { list.adapter?.itemCount == 1 }
        // The driver's reply is added on the backend, and an UpdateChat message is then posted on
        // the default EventBus to make the chat fetch again. The reply is searched among all list
        // items, not just the last.
        backend.driverSays(rid, "See you in 2 minutes")
        EventBus.getDefault().post(EventBusMessage.UpdateChat())
        await("the driver's answer") {
            (list.adapter as MessagesListAdapter<*>).let { a -> (0 until a.itemCount).any { a.getItem(it).text == "See you in 2 minutes" } }
        }
    }

    @Test
    fun abortWithAReasonIsSent() {
        val rid = driverOnTheWay()
        settle()
        // The cancel button on the driver sheet opens the reasons dialog instead of aborting at
        // once.
        tap(sheetView(R.id.cancelBtn))
        val dialog = await("the reasons") { parent().childFragmentManager.findFragmentByTag(ReasonsDialog.TAG) as? ReasonsDialog }
        // The wait ends only when the layout holds three reason rows.
        val reasons = await("the reason list") { dialog.view?.findViewById<android.widget.LinearLayout>(R.id.reasonsLayout)?.takeIf { it.childCount == 3 } }
        val confirm = dialog.requireView().findViewById<View>(R.id.confirmBtn)
        // Confirm waits for a reason
        tap(confirm)
        // Confirming without a chosen reason leaves the ride in the state the driver's answer put
        // it in.
        assertEquals(RideRequestStatus.REQUEST_STATUS_DRIVER_ANSWERED, backend.rides.getValue(rid).status)
        // The second row is chosen, and its reason text is what the backend must store as
        // abortreason.
        tap(reasons.getChildAt(1))
        tap(confirm)
        await("the abort on the server") { backend.rides.getValue(rid).status == RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED }
        assertEquals("Driver too far", backend.rides.getValue(rid).abortreason)
    }

    @Test
    fun onTheRideTheSheetShowsThePriceTheArrivalAndHelp() {
        val rid = driverOnTheWay()
        backend.startRide(rid)
        val onRide = pollUntil("the ride screen") { (sheet() as? OnRideFragment)?.view }
        settle()
        val ride = backend.rides.getValue(rid)
        // The shown price must equal priceRange of the bounds that fareRange gives for the ride's
        // stored extprice.
        val (min, max) = fareRange(ride.extprice!!)
        assertEquals(com.rallalix.utils.priceRange(min, max), onRide.findViewById<TextView>(R.id.priceTxt).text.toString())
        val eta = onRide.findViewById<TextView>(R.id.etaLbl)
        await("the arrival time") { eta.text.startsWith("You will arrive at") }
        // the time, drawn white, stands on a coloured background
        assertEquals(activity.getColor(R.color.colorPrimary), (eta.background as android.graphics.drawable.ColorDrawable).color)
        // Help opens an alert that holds the help text.
        tap(onRide.findViewById(R.id.helpBtn))
        val help = await("the help dialog") { alertDialog() }
        assertEquals(activity.getString(R.string.help_dialog_text), help.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun endingTheRideOpensPayAndRateAndPayingReturnsToPickup() {
        val rid = driverOnTheWay()
        backend.startRide(rid)
        pollUntil("the ride screen") { sheet() is OnRideFragment }
        backend.endRide(rid)
        // Ending the ride makes the screen start another activity, and polling rounds run until
        // Robolectric records it.
        val next = pollUntil("pay and rate") { shadowOf(activity).nextStartedActivity }
        assertEquals(FeedbackAndPaymentActivity::class.java.name, next.component!!.className)
        // The payment activity is built from the recorded intent, so it receives what the ride
        // screen put in that intent.
        val pay = Robolectric.buildActivity(FeedbackAndPaymentActivity::class.java, next).setup().get()
        val price = backend.rides.getValue(rid).passprice!!
        await("the amount") { pay.findViewById<TextView>(R.id.amountToPay).text.isNotEmpty() }
        // The ten-percent tip is chosen before paying. With integer division a passprice of 1234
        // gives a tip of 123, which is what the assertion below expects.
        pay.findViewById<View>(R.id.tenPercentTip).performClick()
        pay.findViewById<View>(R.id.endFeedbackPayment).performClick()
        // Paying shows an alert with the end-of-ride message, and confirming it starts
        // MainActivity again.
        val done = await("the end of the ride") { alertDialog()?.takeIf { it.findViewById<TextView>(android.R.id.message)!!.text.toString() == pay.getString(R.string.end_ride_msg) } }
        done.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, await("the main screen") { shadowOf(pay).nextStartedActivity }.component!!.className)
        val ride = backend.rides.getValue(rid)
        assertEquals(RideRequestStatus.REQUEST_STATUS_PAID, ride.status)
        assertEquals(price / 10, ride.tip)
        // The feedback arrives with a cleanliness of 5, although the test never touches that
        // field.
        assertEquals(5, backend.feedbacks.single().cleanliness)
        assertEquals(com.rallalix.model.RideStatus.REALTIME_STATUS_PASSENGER_IDLE, backend.users.values.single().rtstatus)
    }

    @Test
    fun pollingBringsTheDriversAnswerWithoutTheScreenAsking() {
        // No polling round is run by hand, so only the polling service started in setUp can bring
        // the acceptance. The 25-second limit leaves room for its timer.
        val rid = requestRide()
        backend.driverAccepts(rid)
        await("the driver screen", timeoutMs = 25_000) { sheet() is WaitingForDriverFragment }
        assertEquals(WaitingAnswerFragment::class.java.isInstance(sheet()), false)
    }
}

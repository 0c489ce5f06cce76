package com.rallalix.ui.main_screen

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.driverAccepts
import backend.driverSays
import backend.endRide
import backend.startRide
import com.rallalix.R
import com.rallalix.await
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

@RunWith(RobolectricTestRunner::class)
class RideProgressTest : RideScreen() {

    private fun driverOnTheWay(): Int {
        val rid = requestRide()
        backend.driverAccepts(rid)
        pollUntil("the driver screen") { (sheet() as? WaitingForDriverFragment)?.view?.findViewById<TextView>(R.id.driverNameLbl)?.text?.isNotEmpty() == true }
        return rid
    }

    @Test
    fun cancelWhileWaitingReturnsToPickup() {
        val rid = requestRide()
        sheetView<View>(R.id.cancelRequestButton).performClick()
        await("the pickup step") { sheet() is AddressFromMapFragment }
        assertEquals(RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED, backend.rides.getValue(rid).status)
    }

    @Test
    fun aDriverAcceptingShowsTheDriverAndTheCar() {
        driverOnTheWay()
        await("the driver and the car") {
            (sheet() as? WaitingForDriverFragment)?.view?.let {
                it.findViewById<TextView>(R.id.driverNameLbl).text.toString() == "Dan Driver" &&
                    it.findViewById<TextView>(R.id.driverCarLbl).text.toString() == "Toyota Camry"
            }
        }
    }

    @Test
    fun theDriversRatingsOpen() {
        driverOnTheWay()
        val dialog = await("the ratings") {
            parent().childFragmentManager.findFragmentByTag(SummaryRatingDialog.TAG) as? SummaryRatingDialog
                ?: null.also { (sheet() as? WaitingForDriverFragment)?.view?.findViewById<View>(R.id.ratingLayout)?.performClick(); settle() }
        }
        await("the reviews") { dialog.view?.findViewById<TextView>(R.id.reviewsNumber)?.text?.toString() == activity.getString(R.string.on_reviews, 0) }
    }

    @Test
    fun aChatMessageIsSentAndTheDriversAnswerShows() {
        val rid = driverOnTheWay()
        sheetView<View>(R.id.chatBtn).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment) as NavHostFragment
        val chat = await("the chat") { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
        val input = await("the chat input") { chat.view?.findViewById<MessageInput>(R.id.input)?.takeIf { chat.isResumed } }
        input.inputEditText.setText("I am at the entrance")
        input.button.performClick()
        await("the message on the server") { backend.chats.getValue(rid).singleOrNull()?.message == "I am at the entrance" }
        val list = chat.requireView().findViewById<MessagesList>(R.id.messagesList)
        await("the message in the chat") { list.adapter?.itemCount == 1 }
        backend.driverSays(rid, "See you in 2 minutes")
        EventBus.getDefault().post(EventBusMessage.UpdateChat())
        await("the driver's answer") {
            (list.adapter as MessagesListAdapter<*>).let { a -> (0 until a.itemCount).any { a.getItem(it).text == "See you in 2 minutes" } }
        }
    }

    @Test
    fun abortWithAReasonIsSent() {
        val rid = driverOnTheWay()
        sheetView<View>(R.id.cancelBtn).performClick()
        val dialog = await("the reasons") { parent().childFragmentManager.findFragmentByTag(ReasonsDialog.TAG) as? ReasonsDialog }
        val reasons = await("the reason list") { dialog.view?.findViewById<android.widget.LinearLayout>(R.id.reasonsLayout)?.takeIf { it.childCount == 3 } }
        reasons.getChildAt(1).performClick()
        dialog.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        await("the abort on the server") { backend.rides.getValue(rid).status == RideRequestStatus.REQUEST_STATUS_PASSENGER_ABORTED }
        assertEquals("Driver too far", backend.rides.getValue(rid).abortreason)
    }

    @Test
    fun endingTheRideOpensPayAndRateAndPayingReturnsToPickup() {
        val rid = driverOnTheWay()
        backend.startRide(rid)
        pollUntil("the ride screen") { sheet() is OnRideFragment }
        backend.endRide(rid)
        val next = pollUntil("pay and rate") { shadowOf(activity).nextStartedActivity }
        assertEquals(FeedbackAndPaymentActivity::class.java.name, next.component!!.className)
        val pay = Robolectric.buildActivity(FeedbackAndPaymentActivity::class.java, next).setup().get()
        val price = backend.rides.getValue(rid).passprice!!
        await("the amount") { pay.findViewById<TextView>(R.id.amountToPay).text.isNotEmpty() }
        pay.findViewById<View>(R.id.tenPercentTip).performClick()
        pay.findViewById<View>(R.id.endFeedbackPayment).performClick()
        val done = await("the end of the ride") { alertDialog()?.takeIf { it.findViewById<TextView>(android.R.id.message)!!.text.toString() == pay.getString(R.string.end_ride_msg) } }
        done.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, await("the main screen") { shadowOf(pay).nextStartedActivity }.component!!.className)
        val ride = backend.rides.getValue(rid)
        assertEquals(RideRequestStatus.REQUEST_STATUS_PAID, ride.status)
        assertEquals(price / 10, ride.tip)
        assertEquals(5, backend.feedbacks.single().cleanliness)
        assertEquals(com.rallalix.model.RideStatus.REALTIME_STATUS_PASSENGER_IDLE, backend.users.values.single().rtstatus)
    }

    @Test
    fun pollingBringsTheDriversAnswerWithoutTheScreenAsking() {
        val rid = requestRide()
        backend.driverAccepts(rid)
        await("the driver screen", timeoutMs = 25_000) { sheet() is WaitingForDriverFragment }
        assertEquals(WaitingAnswerFragment::class.java.isInstance(sheet()), false)
    }
}

/*
 * Drives the credit cards screen through the drawer against the shared backend and checks that the
 * server, the list and Room agree. addCard fills the bottom sheet's Stripe card widget and waits
 * until the backend's card count grows by one. The test adds two cards and taps the second to make
 * it the default. It then turns on edit mode, recreates the activity, and taps the first row to
 * delete it. row waits for a bound view holder, so every row lookup can wait on layout.
 */
package com.rallalix.ui.credit_cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallalix.R
import com.rallalix.await
import com.rallalix.database.AppDatabase
import com.rallalix.ui.main_screen.RideScreen
import com.stripe.android.view.CardMultilineWidget
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreditCardsTest : RideScreen() {

    /**
     * single() throws unless the backend holds exactly one user.
     */
    private fun uid() = backend.users.values.single().id!!

    /**
     * Reads Room on the calling thread through runBlocking, and !! fails if no database instance
     * is returned.
     */
    private fun roomCards() = runBlocking { AppDatabase.getAppDataBase(RuntimeEnvironment.getApplication())!!.stripeCardDao().getCreditCards() }

    /**
     * The count is taken before the click. With no cards, before is 0 and the wait ends when the
     * server holds 1. A second add waits for 2.
     */
    private fun addCard(screen: CreditCardsFragment, number: String) {
        val before = backend.cards[uid()]?.size ?: 0
        screen.requireView().findViewById<View>(R.id.addNewCardButton).performClick()
        val sheet = await("the card sheet") { ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().lastOrNull { it.isShowing } }
        sheet.findViewById<CardMultilineWidget>(R.id.cardWidget)!!.apply { setCardNumber(number); setExpiryDate(11, 2039); setCvcCode("321") }
        sheet.findViewById<View>(R.id.addCardButton)!!.performClick()
        await("the card on the server") { (backend.cards[uid()]?.size ?: 0) == before + 1 }
    }

    /**
     * A position not yet laid out has no view holder, so the wait covers binding after adapter
     * changes and recreation.
     */
    private fun row(list: RecyclerView, position: Int) = await("row $position") { list.findViewHolderForAdapterPosition(position) }.itemView

    @Test
    fun addTwoCardsMakeTheSecondTheDefaultAndDeleteTheFirst() {
        backend.cards.remove(uid())
        val screen = openFromDrawer(R.id.creditCardsFragment, CreditCardsFragment::class.java)
        addCard(screen, "4242424242424242")
        addCard(screen, "5555555555554444")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.cardsRecyclerview)
        // Both the adapter and Room must list two cards, not just the server.
        await("both cards listed") { list.adapter!!.itemCount == 2 && roomCards().size == 2 }

        row(list, 1).performClick()
        await("the second card as default") { backend.cards.getValue(uid())[1].preferred == 1 }
        // The second card's number ends in 4444. Room must hold exactly one preferred card, and it
        // must be that one.
        await("Room follows") { roomCards().singleOrNull { it.preferred == 1 }?.lastdigit == "4444" }

        // the toolbar holds EDIT alone
        val menu = toolbarMenu()
        assertEquals(listOf(R.id.editItem), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        assert(clickMenu(R.id.editItem))
        // the rider turns the phone: the rows still show delete
        controller.recreate()
        val again = await("the cards again") { (current() as? CreditCardsFragment)?.view?.findViewById<RecyclerView>(R.id.cardsRecyclerview) }
        // Drawables are compared by constantState, since each getDrawable call can return a new
        // object for the same resource.
        val delete = androidx.core.content.ContextCompat.getDrawable(activity, android.R.drawable.ic_menu_delete)!!.constantState
        await("the delete icons") { (0..1).all { row(again, it).findViewById<android.widget.ImageView>(R.id.preferredImg).drawable?.constantState == delete } }
        // The row is tapped by touch at its centre, not performClick, so the touch reaches
        // whatever view sits on top at that point.
        com.rallalix.tap(row(again, 0))
        await("the first card deleted") { backend.cards.getValue(uid()).size == 1 }
        await("the list and Room follow") { again.adapter!!.itemCount == 1 && roomCards().map { it.lastdigit } == listOf("4444") }
        assertEquals("4444", backend.cards.getValue(uid()).single().lastdigit)
    }
}

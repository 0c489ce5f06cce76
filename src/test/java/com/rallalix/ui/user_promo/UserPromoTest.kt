/*
 * Tests redeeming promotion codes on the promotions screen, which is opened from the drawer of the
 * main screen that RideScreen provides. redeem opens the code sheet, types a code and submits it.
 * The backend then either adds a Userpromo or answers with an error message, which the screen
 * shows in an alert dialog. The test then checks the list row for a known code, the dialog for an
 * unknown one, and that the row survives both a recreate and a rebuild from saved state.
 */
package com.rallalix.ui.user_promo

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R
import com.rallalix.await
import com.rallalix.ui.main_screen.RideScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserPromoTest : RideScreen() {

    private fun redeem(screen: UserPromoFragment, code: String) {
        // the button opens the sheet once the list has loaded
        val sheet = await("the code sheet") {
            // The click sits inside the await lambda, so it is repeated on every poll until a
            // shown BottomSheetDialog appears. lastOrNull with isShowing skips sheets left over
            // from an earlier redeem that have since been dismissed.
            screen.requireView().findViewById<android.view.View>(R.id.insertCodeButton).performClick()
            ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().lastOrNull { it.isShowing }
        }
        sheet.findViewById<TextInputLayout>(R.id.inputPromoTextLayout)!!.editText!!.setText(code)
        sheet.findViewById<android.view.View>(R.id.addPromoButton)!!.performClick()
    }

    @Test
    fun aKnownCodeShowsInTheListAndAnUnknownOneShowsTheServersMessage() {
        val screen = openFromDrawer(R.id.userPromoFragment, UserPromoFragment::class.java)
        redeem(screen, "WELCOME10")
        val list = screen.requireView().findViewById<RecyclerView>(R.id.promosRecyclerview)
        val row = await("the promotion") { list.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("WELCOME10", row.findViewById<TextView>(R.id.valueCode).text.toString())
        // In the backend's PROMOS, WELCOME10 is a PERCENT promo with value 10, which the row is
        // expected to show as "-10%".
        assertEquals("-10%", row.findViewById<TextView>(R.id.promoType).text.toString())
        // The backend sets expirydate to the redeem time in seconds plus 30 × 86400, and
        // multiplying by 1000 gives the milliseconds Date needs. Formatting in UTC means the row
        // is expected to format in UTC too. single().single() also asserts that exactly one user
        // holds exactly one promo.
        val expiry = java.text.SimpleDateFormat("dd/MM/yyyy").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(java.util.Date(backend.userPromos.values.single().single().expirydate!! * 1000))
        assertEquals("Expiry $expiry", row.findViewById<TextView>(R.id.expiryDate).text.toString())

        // NOPE matches no code in PROMOS, so promo/redeem answers HTTP 400 with code 112 and the
        // message checked below.
        redeem(screen, "NOPE")
        val dialog = await("the server's message") { alertDialog() }
        assertEquals("This code is not valid", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The dialog is dismissed, so the null check after recreate shows that the message is not
        // shown again rather than still being open.
        dialog.dismiss()

        // the rider turns the phone: the list stays and the message is not shown again
        controller.recreate()
        awaitTheRedeemedCode()
        assertEquals(null, alertDialog())
        // the app's process was gone: the screen comes back from its saved state and fetches the list
        val state = android.os.Bundle()
        // The bundle is filled before the activity is torn down, and the new MainActivity is built
        // from it, as when the process is restarted.
        controller.saveInstanceState(state).pause().stop().destroy()
        controller = org.robolectric.Robolectric.buildActivity(com.rallalix.ui.main_screen.MainActivity::class.java).setup(state)
        awaitTheRedeemedCode()
    }

    private fun awaitTheRedeemedCode() {
        // After recreate the fragment is a new instance, so the list is looked up again through
        // current() instead of reusing the earlier reference.
        val list = await("the promotions screen") { (current() as? UserPromoFragment)?.view?.findViewById<RecyclerView>(R.id.promosRecyclerview) }
        // The restored screen starts without rows; this waits until userpromo/uid has been fetched
        // again and the first row shows the redeemed code.
        await("the redeemed code") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.valueCode)?.text?.toString() == "WELCOME10" }
    }
}

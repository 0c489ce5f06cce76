/*
 * Robolectric tests of the profile screen opened from the drawer. They cover what it shows from
 * the backend, the editors opened from each field's end icon, the picture upload, linking a
 * Facebook profile and logging out. Each editor is found as the main navigation's current screen,
 * filled in and confirmed with the toolbar's Next item through clickNext, where a false result
 * means the item was disabled. Results are checked on the backend's user and address records and,
 * for the mobile number, on the user stored in PreferencesManager.
 */
package com.rallalix.ui.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.PLACES
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R
import com.rallalix.await
import com.rallalix.model.Address
import com.rallalix.preferences.PreferencesManager
import com.rallalix.ui.edit_mobile.EditMobileFragment
import com.rallalix.ui.edit_simple_text_field_profile.EditTextFieldFragment
import com.rallalix.ui.login_sign_up_section.verification_pin.ValidationPinFragment
import com.rallalix.ui.main_screen.RideScreen
import com.rallalix.ui.start_app.SplashActivity
import com.rallalix.ui.user_address_selector.UserAddressSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest : RideScreen() {

    /**
     * Each call taps the drawer item again, including each retry inside an await.
     */
    private fun profile(): ProfileFragment = openFromDrawer(R.id.profileFragment, ProfileFragment::class.java)

    /**
     * Profile fields are TextInputLayouts, and tests reach the edit text, hint or end icon through
     * them.
     */
    private fun field(fragment: ProfileFragment, id: Int) = fragment.requireView().findViewById<TextInputLayout>(id)

    private fun uid() = backend.users.values.single().id!!

    @Test
    fun theProfileShowsNamePhoneAndHomeAddressFromTheServer() {
        // A home address is put on the backend before the profile opens, so the address shown must
        // come from the server.
        backend.addresses[uid()] = mutableListOf(Address(1, uid(), PLACES[2].description, PLACES[2].lat, PLACES[2].lng, Address.HOME))
        val p = profile()
        assertEquals("Ada", field(p, R.id.inputNameLayout).editText!!.text.toString())
        // The phone number is shown as the layout's hint, not as the field's text.
        assertEquals("412345678", field(p, R.id.phonNamberTextLayout).hint.toString())
        await("the home address") { field(p, R.id.inputHomeAddressLayout).editText!!.text.toString() == PLACES[2].description }
    }

    @Test
    fun aRiderWithoutFacebookLinksItFromTheProfile() {
        // the rider does not share the e-mail with the app
        com.facebook.login.LoginManager.getInstance().setProfile(org.json.JSONObject().put("id", "fb-42").put("first_name", "Ada").put("last_name", "Lovelace"))
        // The profile set above carries an id and names but no e-mail. The finally clears it so
        // later tests start without one.
        try {
            val button = await("link Facebook") { profile().view?.findViewById<View>(R.id.fbButton)?.takeIf { it.isShown } }
            // The button is scrolled into view and the looper idled before the tap.
            button.requestRectangleOnScreen(android.graphics.Rect(0, 0, button.width, button.height), true)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            com.rallalix.tap(button)
            // Linking must store the profile id and last name on the backend user, hide the button
            // and show the connected toast.
            await("the link on the server") { backend.users.getValue(uid()).fbid == "fb-42" }
            assertEquals("Lovelace", backend.users.getValue(uid()).lname)
            await("the button gone for a linked rider") { button.visibility == View.GONE }
            assertEquals(activity.getString(R.string.now_connected_with_fb), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            com.facebook.login.LoginManager.getInstance().setProfile(null)
        }
    }

    @Test
    fun editingTheEmailSavesItAndAnInvalidOneIsRefused() {
        // The end icon of the e-mail field opens the single-field editor.
        field(profile(), R.id.inputEmailLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val edit = await("the e-mail editor") { current() as? EditTextFieldFragment }
        val text = await("its field") { edit.view?.findViewById<EditText>(R.id.editText) }
        text.setText("not-an-email")
        // A text without the e-mail form keeps Next disabled, so clickNext returns false.
        assertFalse(clickNext())
        text.setText("ada@example.com")
        assert(clickNext())
        await("the e-mail on the server") { backend.users.getValue(uid()).email == "ada@example.com" }
    }

    @Test
    fun changingTheMobileAsksThePinAndStoresTheNewNumber() {
        field(profile(), R.id.phonNamberTextLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val edit = await("the mobile editor") { current() as? EditMobileFragment }
        // The new number is entered, and Next must lead to the PIN screen.
        await("its field") { edit.view?.findViewById<EditText>(R.id.phoneEditText) }.setText("412999888")
        assert(clickNext())
        val pin = await("the PIN screen") { current() as? ValidationPinFragment }
        // The PIN the backend issued for this user is typed in, and entering it returns to the
        // mobile editor.
        await("the PIN field") { pin.view?.findViewById<EditText>(R.id.pinView) }.setText(backend.pins.getValue(uid()))
        await("the screen before the PIN") { current() as? EditMobileFragment }
        // The backend user must hold the new number marked as confirmed (mobok 1), and the stored
        // user the same number.
        assertEquals("412999888", backend.users.getValue(uid()).mobile)
        assertEquals(1, backend.users.getValue(uid()).mobok)
        assertEquals("412999888", PreferencesManager.readUser()!!.mobile)
    }

    @Test
    fun theWorkAddressIsFoundByTypingPartOfItsName() {
        field(profile(), R.id.inputWorkAddressLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val selector = await("the address search") { current() as? UserAddressSelectorFragment }
        // Part of a place name is typed, and the first prediction is picked.
        await("its search") { selector.view?.findViewById<android.widget.SearchView>(R.id.searchView) }.setQuery("Cottes", false)
        val list = selector.requireView().findViewById<RecyclerView>(R.id.addressRecyclerview)
        await("a prediction") { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // clickNext is retried until it returns true, which happens only once the Next item is
        // enabled.
        await("the geocoded place") { clickNext() }
        // The rider's only address must be of work type, with PLACES[4]'s text and its latitude to
        // within 1e-6.
        val saved = await("the address on the server") { backend.addresses[uid()]?.singleOrNull() }
        assertEquals(Address.WORK, saved.type)
        assertEquals(PLACES[4].description, saved.address)
        assertEquals(PLACES[4].lat, saved.lat!!, 1e-6)
    }

    @Test
    fun leavingTheAddressSearchRightAfterTypingStaysOnTheProfile() {
        field(profile(), R.id.inputHomeAddressLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val selector = await("the address search") { current() as? UserAddressSelectorFragment }
        await("its search") { selector.view?.findViewById<android.widget.SearchView>(R.id.searchView) }.setQuery("Cott", false)
        // Back is pressed right after typing and the looper is run for a second, so a search
        // answer due in that time lands after leaving. The current screen must still be the
        // profile.
        activity.onBackPressedDispatcher.onBackPressed()
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        await("the profile") { current() as? ProfileFragment }
    }

    @Test
    fun aNewPictureIsUploadedAndSavedOnTheUser() {
        val p = profile()
        p.requireView().findViewById<View>(R.id.profileImageView).performClick()
        // Tapping the picture starts a content picker for a result, and the result is fed back
        // with a temporary file of three bytes.
        val pick = await("the picker") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = java.io.File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(image)))
        // The user's img must be the bucket URL followed by the key the upload used, and the
        // object stored under that key must hold the three bytes.
        val img = await("the picture on the user") { backend.users.getValue(uid()).img }
        val key = img.substringAfterLast('/')
        assertEquals(com.rallalix.utils.Aws3Manager.URL_BUCKET + key, img)
        assertEquals(3L, com.amazonaws.services.s3.AmazonS3Client.objectFile(com.rallalix.utils.Aws3Manager.BUCKET, key).length())
    }

    @Test
    fun logOutClearsTheUserAndReturnsToTheStart() {
        // Confirming logout must start SplashActivity and leave no user in PreferencesManager.
        profile().requireView().findViewById<View>(R.id.logout).performClick()
        val confirm = await("the confirmation") { alertDialog() }
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val next = await("the start") { shadowOf(activity).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertNull(PreferencesManager.readUser())
    }
}

/*
 * Walks the login and sign-up screens of MainLoginSignupActivity against the shared backend, reset
 * before each test. screen() finds the navigation host's current fragment, and view, awaitScreen
 * and title read from it and from the toolbar. enterPhone takes the entry screen through the phone
 * number to the PIN screen. After that, each test types the PIN the backend issued and either
 * waits for MainActivity or checks the error that stops it. Tear-down clears the Facebook profile
 * and the stored preferences so that no login leaks into the next test.
 */
package com.rallalix.ui.login_sign_up_section

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.RideBackend
import com.chaos.view.PinView
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R
import com.rallalix.await
import com.rallalix.preferences.PreferencesManager
import com.rallalix.ui.main_screen.MainActivity
import com.stripe.android.view.CardMultilineWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * One backend object shared by all tests, so its users, pins and cards last until the next
     * reset.
     */
    private val backend = RideBackend.shared
    private lateinit var controller: ActivityController<MainLoginSignupActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The reset happens before the activity is built, so nothing the activity does at start
        // sees the previous test's users.
        backend.reset()
        controller = Robolectric.buildActivity(MainLoginSignupActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Both are process-wide singletons that outlive the activity, so they are cleared here.
        LoginManager.getInstance().setProfile(null)
        PreferencesManager.clearAll()
    }

    /**
     * The primary navigation fragment of the host's child manager is the current destination. It
     * is null while no destination is set.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Throws if no destination is current or its view is gone. The cast to T is unchecked, so a
     * wrong type fails at the caller's use.
     */
    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    /**
     * isInstance returns a Boolean, so await keeps trying until the current screen is of that
     * type.
     */
    private fun awaitScreen(type: Class<*>) = await(type.simpleName) { type.isInstance(screen()) }

    /** The title that the toolbar shows. */
    private fun title() = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mtoolbar).title.toString()

    /**
     * Clicks the toolbar item through the activity shadow, the same route as an options menu
     * selection.
     */
    private fun clickNext() = shadowOf(activity).clickMenuItem(R.id.nextItem)

    /**
     * Sign-up ticks the terms box before the number is typed. The number is given without its
     * country prefix.
     */
    private fun enterPhone(prefixless: String, signUp: Boolean) {
        view<View>(if (signUp) R.id.entrySignUpButton else R.id.entryLoginButton).performClick()
        awaitScreen(com.rallalix.ui.login_sign_up_section.login_flow.LoginFragment::class.java)
        if (signUp) view<View>(R.id.termConditionCheckBox).performClick()
        view<EditText>(R.id.phoneEditText).setText(prefixless)
        // The button is clicked only after it turns enabled, since accepting the typed number can
        // take main-thread work.
        await("the number to be accepted") { view<View>(R.id.loginButton).isEnabled }
        view<View>(R.id.loginButton).performClick()
        awaitScreen(com.rallalix.ui.login_sign_up_section.verification_pin.ValidationPinFragment::class.java)
    }

    private fun typePin(pin: String) = view<PinView>(R.id.pinView).setText(pin)

    /**
     * Waits until the activity starts another, and returns that intent.
     */
    private fun nextActivity(): Intent = await("the next activity") { shadowOf(activity).nextStartedActivity }

    @Test
    fun logInWithPhoneAndIssuedPin() {
        val user = backend.addUser("Ada", "+61", "412345678")
        enterPhone("412345678", signUp = false)
        // The pin is read from the backend's issued pins, so the test does not depend on how pins
        // are made.
        typePin(backend.pins.getValue(user.id!!))
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
        val stored = PreferencesManager.readUser()!!
        assertEquals(user.id, stored.id)
        assertEquals(1, stored.mobok)
        assertEquals(backend.users.getValue(user.id!!).zegotoken, PreferencesManager.readToken())
    }

    @Test
    fun wrongPinShowsTheServersErrorAndStays() {
        val user = backend.addUser("Ada", "+61", "412345678")
        enterPhone("412345678", signUp = false)
        // Picks a pin that differs from the issued one. If the issued pin is "0000" it types
        // "1111", and otherwise "0000".
        val wrong = if (backend.pins.getValue(user.id!!) == "0000") "1111" else "0000"
        typePin(wrong)
        // Takes the most recent showing AlertDialog, so an earlier dismissed dialog is ignored.
        val dialog = await("the error dialog") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertEquals("The PIN is not correct", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // mobok staying 0 on the backend shows the wrong pin did not verify the number.
        assertEquals(0, backend.users.getValue(user.id!!).mobok)
    }

    @Test
    fun signUpThroughPinInfoReferralAndCard() {
        val friend = backend.addUser("Bea", "+61", "400000002")
        enterPhone("412345679", signUp = true)
        // The backend creates the user while the number is entered, and single() needs exactly one
        // user with that mobile.
        val uid = backend.users.values.single { it.mobile == "412345679" }.id!!
        typePin(backend.pins.getValue(uid))

        awaitScreen(com.rallalix.ui.login_sign_up_section.signup_user_info.SignUpUseInfoFragment::class.java)
        // Each step is identified by its type and by the toolbar title, read from string
        // resources.
        assertEquals(activity.getString(R.string.details), title())
        view<TextInputLayout>(R.id.nameInputLayout).editText!!.setText("Cleo")
        view<TextInputLayout>(R.id.lastnameInputLayout).editText!!.setText("Moss")
        view<TextInputLayout>(R.id.emailInputLayout).editText!!.setText("cleo@example.com")
        clickNext()

        awaitScreen(com.rallalix.ui.promo.PromoFragment::class.java)
        assertEquals(activity.getString(R.string.referral_code), title())
        // The friend's refcode links the new user to the friend. That link is checked as refuid
        // below.
        view<TextInputLayout>(R.id.inputPromoLayout).editText!!.setText(friend.refcode)
        clickNext()

        awaitScreen(com.rallalix.ui.login_sign_up_section.add_card.SignUpAddCardFragment::class.java)
        assertEquals(activity.getString(R.string.add_card_title), title())
        view<CardMultilineWidget>(R.id.cardWidget).apply {
            setCardNumber("4242424242424242"); setExpiryDate(12, 2040); setCvcCode("123")
        }
        view<View>(R.id.addCardButton).performClick()

        // MainActivity is reached only after the card step, and the server then holds the name,
        // email, referrer and card.
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
        val onServer = backend.users.getValue(uid)
        assertEquals("Cleo", onServer.fname)
        assertEquals("cleo@example.com", onServer.email)
        assertEquals(friend.id, onServer.refuid)
        // The card number ends in 4242, so that is the single card's last digits on the server.
        assertEquals("4242", backend.cards.getValue(uid).single().lastdigit)
    }

    @Test
    fun signUpSkippingTheReferralGoesOnToTheCard() {
        enterPhone("412345670", signUp = true)
        val uid = backend.users.values.single { it.mobile == "412345670" }.id!!
        typePin(backend.pins.getValue(uid))
        awaitScreen(com.rallalix.ui.login_sign_up_section.signup_user_info.SignUpUseInfoFragment::class.java)
        view<TextInputLayout>(R.id.nameInputLayout).editText!!.setText("Dee")
        view<TextInputLayout>(R.id.lastnameInputLayout).editText!!.setText("Lane")
        view<TextInputLayout>(R.id.emailInputLayout).editText!!.setText("dee@example.com")
        clickNext()
        awaitScreen(com.rallalix.ui.promo.PromoFragment::class.java)
        view<View>(R.id.skipButton).performClick()
        awaitScreen(com.rallalix.ui.login_sign_up_section.add_card.SignUpAddCardFragment::class.java)
        // Skip leaves refuid unset on the server.
        assertNull(backend.users.getValue(uid).refuid)
        // no DONE on the card step: only a card moves the sign-up on
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mtoolbar).menu
        // No toolbar item is visible on the card step.
        assertEquals(emptyList<Int>(), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
    }

    @Test
    fun logInWithFacebookSendsTheProfileId() {
        val user = backend.addUser("Ada", "+61", "412345678").apply { fbid = "fb-77" }
        // The profile id set here matches the fbid given to the backend user above.
        LoginManager.getInstance().setProfile(JSONObject().put("id", "fb-77"))
        view<View>(R.id.entryLoginButton).performClick()
        awaitScreen(com.rallalix.ui.login_sign_up_section.login_flow.LoginFragment::class.java)
        view<View>(R.id.fbLoginButton).performClick()
        assertEquals(MainActivity::class.java.name, nextActivity().component!!.className)
        // The stored token is the one the backend user already had, which shows the Facebook path
        // logged in that same user.
        assertEquals(user.zegotoken, PreferencesManager.readToken())
    }
}

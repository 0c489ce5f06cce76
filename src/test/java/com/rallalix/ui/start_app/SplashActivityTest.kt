/*
 * Robolectric tests of where the launcher screen sends the rider, run against the process-wide
 * in-memory backend. Each test empties that backend and grants READ_PHONE_STATE before it runs,
 * and clears the stored preferences after it, so no user or error carries over to the next test.
 * nextScreen builds SplashActivity and waits for the first activity it starts. The PIN test builds
 * the activity itself, because the PIN screen is a fragment inside the splash activity rather than
 * a new activity.
 */
package com.rallalix.ui.start_app

import android.Manifest
import android.content.Intent
import backend.RideBackend
import com.chaos.view.PinView
import com.rallalix.R
import com.rallalix.await
import com.rallalix.model.Conf
import com.rallalix.tap
import com.rallalix.preferences.PreferencesManager
import com.rallalix.ui.main_screen.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * One server serves the whole test process, so its users, PINs and injected errors persist
     * from one test to the next unless reset.
     */
    private val backend = RideBackend.shared

    @Before
    fun setUp() {
        // Without the reset, a user added or a confError set by an earlier test would change where
        // this test's launch goes.
        backend.reset()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * A user saved by one test would otherwise be read by the next launch, which would then log in
     * instead of showing the login screen.
     */
    @After
    fun tearDown() = PreferencesManager.clearAll()

    /** Starts the app at its launcher and waits for the next activity it opens. */
    private fun nextScreen(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The limit is wall-clock time because the backend answers on its own threads, outside
        // Robolectric's paused looper. Each pass idles the main looper for 100 ms, checks for a
        // started activity, and sleeps briefly, so a reply can reach the main thread; after 10 s
        // with no activity the test fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash screen opened nothing")
    }

    @Test
    fun withoutStoredUserTheLoginScreenOpens() {
        // Without a stored user, the app goes to the login/sign-up activity, named here as a
        // string. The backend's conf sends PRICING_MAXIMUM_FEE as "6000", and the next assertion
        // expects 6000 × 1.175 = 7050 to be stored.
        assertEquals("com.rallalix.ui.login_sign_up_section.MainLoginSignupActivity", nextScreen().component!!.className)
        // the configuration is stored; the maximum fee with its 17.5% on top
        assertEquals("7050", PreferencesManager.readTag(Conf.PRICING_MAXIMUM_FEE))
    }

    @Test
    fun storedValidatedUserLogsInSilently() {
        val user = backend.addUser("Ada", "+61", "400000001")
        // The local copy has the same id and zegotoken that user/silent checks but a wrong first
        // name, so the assertion below shows that the stored user was replaced by the server's
        // copy.
        PreferencesManager.saveUser(user.copy(fname = "stale"))
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
        assertEquals("Ada", PreferencesManager.readUser()!!.fname)
    }

    @Test
    fun storedUserWithoutValidatedPhoneEntersThePinBelowTheToolbar() {
        // With mobok = 0 the phone counts as unvalidated, and addUser issues no PIN, so
        // backend.pins stays empty until the resend tap.
        val user = backend.addUser("Ada", "+61", "400000001", mobok = 0)
        PreferencesManager.saveUser(user)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The lambda returns null until the nav host's current fragment has inflated its PinView,
        // and await keeps polling until then.
        val pin = await("the PIN screen") { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<PinView>(R.id.pinView) }
        val toolbar = controller.get().findViewById<android.view.View>(R.id.mtoolbar)
        // getLocationInWindow fills [x, y]. The check passes when the PIN's top y is at or below
        // the toolbar's top y plus its height, meaning the PIN does not overlap the toolbar.
        val (pinAt, toolbarAt) = IntArray(2).also { pin.getLocationInWindow(it) } to IntArray(2).also { toolbar.getLocationInWindow(it) }
        assertTrue("the PIN boxes start at ${pinAt[1]}, under the toolbar ending at ${toolbarAt[1] + toolbar.height}", pinAt[1] >= toolbarAt[1] + toolbar.height)
        // Resend calls user/resend, which stores a fresh four-digit PIN in backend.pins under the
        // user's id; the next line waits for it and types it in.
        tap(controller.get().findViewById(R.id.resendButton))
        pin.setText(await("the PIN sent") { backend.pins[user.id!!] })
        // MainActivity is started only if the typed PIN passed user/validate, which compares it
        // with the stored one and sets mobok to 1.
        assertEquals(MainActivity::class.java.name, await("the main screen") { shadowOf(controller.get()).nextStartedActivity }.component!!.className)
    }

    @Test
    fun newAppAvailableOpensTheStore() {
        // The conf endpoint then answers HTTP 400 with code 105 and this message instead of the
        // configuration list.
        backend.confError = 105 to "Update the app"
        val intent = nextScreen()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The splash answers error 105 with an ACTION_VIEW intent whose URI names the app's
        // package as id=com.rallalix.
        assertTrue(intent.data.toString().contains("id=com.rallalix"))
    }
}

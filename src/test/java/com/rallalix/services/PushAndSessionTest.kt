/*
 * Exercises incoming pushes and a session lost to another device. push feeds a data map to a newly
 * created MessagingService and checks either a notification or an UpdateChat post. inForeground
 * makes the shadow ActivityManager report the app's process as foreground. The session test
 * changes the backend user's token, runs one poll by hand, confirms every dialog carrying the
 * logged-out message, and expects SplashActivity with no stored user. backend, activity, parent
 * and alertDialog come from RideScreen.
 */
package com.rallalix.services

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.rallalix.await
import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.pollingService
import com.rallalix.preferences.PreferencesManager
import com.rallalix.ui.main_screen.RideScreen
import com.rallalix.ui.start_app.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushAndSessionTest : RideScreen() {

    class ChatUpdates {
        var count = 0

        @Subscribe
        fun on(event: EventBusMessage.UpdateChat) {
            count++
        }
    }

    /**
     * Each call builds and creates a new MessagingService, so no service state carries over from
     * one push to the next.
     */
    private fun push(data: Map<String, String>) =
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data, null))

    /**
     * The only process listed has the app's package and IMPORTANCE_FOREGROUND. Code reading
     * running app processes sees the app in front.
     */
    private fun inForeground() {
        val am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = "com.rallalix"; pkgList = arrayOf("com.rallalix")
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
    }

    /**
     * No foreground process is set here, unlike the chat test, and the push is expected to end as
     * a notification.
     */
    @Test
    fun aRideMessageShowsANotificationWithItsSound() {
        push(mapOf("title" to "Your driver", "zegodata" to "Your driver is arriving"))
        val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(nm).allNotifications.single()
        assertEquals("Your driver is arriving", shadowOf(notification).contentText.toString())
        // Both expected values are literal numbers. Resources that shift the generated ids will
        // break these two assertions.
        assertEquals("android.resource://com.rallalix/2131820570", notification.sound.toString())
        assertEquals(0x7f11001a, com.rallalix.R.raw.ride_notification)
    }

    @Test
    fun aChatMessagePostsUpdateChat() {
        inForeground()
        val updates = ChatUpdates()
        EventBus.getDefault().register(updates)
        try {
            push(mapOf("title" to "Dan Driver", "zegodata" to "See you in 2 minutes"))
            // Checked as soon as push returns, with no await, so the UpdateChat post has to happen
            // during onMessageReceived.
            assertEquals(1, updates.count)
        } finally {
            EventBus.getDefault().unregister(updates)
        }
    }

    @Test
    fun aSessionTakenElsewhereShowsTheDialogAndLogsOut() {
        // parent() is reached before the backend token changes, so the ride screen is up when the
        // poll runs.
        parent()
        backend.users.values.single().zegotoken = "logged-in-elsewhere"
        // The poll is run directly instead of waiting for the service's own schedule.
        pollingService().pollingFunction()
        val message = activity.getString(com.rallalix.R.string.logged_from_other_devices)
        await("the session dialog") { alertDialog() }
        // the screen's own failed call may warn with the same words: the rider confirms each
        val next = await("the start") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
                .filter { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() == message }
                .forEach { it.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertNull(PreferencesManager.readUser())
    }
}

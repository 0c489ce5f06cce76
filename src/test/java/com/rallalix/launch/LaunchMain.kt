/*
 * Runs the app outside the test suite. main hands one JUnit method to JUnitCore, and Robolectric's
 * runner then builds the launcher activity and keeps building each activity it starts. A loop
 * alternates idling the main looper with reading the next started intent until twenty seconds
 * pass, the current activity finishes, or an intent names no component. The visible texts of the
 * last screen are printed.
 */
package com.rallalix.launch

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.RideBackend
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Starts the app as a device would: the backend replacement on 127.0.0.1, then ApplicationClass and
 * the launcher SplashActivity under Robolectric (its host here), following each activity that the
 * app starts, and prints the screen it reaches. Robolectric's only entry is its JUnit runner, so
 * main() drives that runner.
 */
object LaunchMain {
    @JvmStatic
    fun main(args: Array<String>) {
        // Request.method runs only AppLauncher.launch, and the @RunWith on AppLauncher makes
        // JUnitCore use the Robolectric runner for it.
        val result = JUnitCore().run(Request.method(AppLauncher::class.java, "launch"))
        result.failures.forEach { System.err.println(it.trace) }
        // The process exits with 0 only when launch passed; any failure's stack trace has been
        // printed to stderr first.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not named *Test, so surefire does not run it. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @org.junit.Test
    fun launch() {
        println("backend replacement at " + RideBackend.shared.baseUrl)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The launcher is looked up by name. asSubclass throws ClassCastException if the class is
        // not an Activity, and setup() takes it through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity::class.java)).setup().get()
        println("STARTED " + activity.javaClass.name)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // nextStartedActivity removes the intent it returns, so each started activity is seen
            // once. A null means nothing new was started in this round.
            val next = shadowOf(activity).nextStartedActivity
            if (next == null) {
                if (activity.isFinishing) break
                Thread.sleep(20)
                continue
            }
            // An intent without a component class ends the loop. The last activity built stays the
            // one whose screen is printed.
            val name = next.component?.className ?: break.also { println("OPENED " + next) }
            val type = Class.forName(name).asSubclass(Activity::class.java)
            // a device starts the app's own services when a screen binds them
            com.rallalix.startServices()
            // The started intent is passed to buildActivity, so its extras reach the new activity.
            activity = Robolectric.buildActivity(type, next).setup().get()
            println("STARTED $name")
        }
        ShadowLooper.idleMainLooper()
        println("SCREEN " + activity.javaClass.name + " " + texts(activity.window.decorView))
    }

    /**
     * Walks depth first in child order. A view that is not shown, together with its subtree, gives
     * nothing. For example, a shown layout with a TextView "Hi", a blank TextView and a hidden
     * Button gives ["Hi"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * A fully qualified class name, because it is resolved through Class.forName.
         */
        const val LAUNCHER = "com.rallalix.ui.start_app.SplashActivity"
    }
}

/*
 * Two helpers drive Robolectric's paused main looper for the tests. await repeatedly lets queued
 * main-thread work run and then checks a condition. tap sends a touch to the centre of a view
 * through the root view's dispatch. Both idle the main looper before they return, so a caller can
 * assert on what the main thread did without posting anything itself.
 */
package com.rallalix

import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper until the condition holds (the app's calls to the backend run on other threads). */
fun <T> await(what: String, timeoutMs: Long = 20_000, condition: () -> T?): T {
    // The deadline is wall-clock time, so a slow machine gets fewer rounds of 50 ms idling before
    // the timeout, not more.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // A null or a Boolean false keeps the loop going, and any other value is returned. A
        // condition returning Boolean gives back true, and one returning a view gives back that
        // view once it exists.
        condition()?.let { if (it != false) return it }
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/**
 * A rider's tap at the middle of the view, sent to its window at that point of the screen; the
 * view must stand on the screen, and whatever stands on top there takes the tap.
 */
fun tap(view: android.view.View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val window = view.rootView
    // isShown also fails when any ancestor is hidden. The centre must lie inside the root view's
    // bounds. For example, a 100 x 40 view at (10, 20) is tapped at (60, 40).
    if (!view.isShown || x !in 0f..window.width.toFloat() || y !in 0f..window.height.toFloat())
        throw AssertionError("$view is not on the screen: ($x, $y) in ${window.width} x ${window.height}")
    val time = android.os.SystemClock.uptimeMillis()
    // DOWN and UP share one timestamp and point, so the pair reads as a tap with no movement.
    // Whatever view claims the DOWN at that point gets both events.
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
        window.dispatchTouchEvent(event)
        event.recycle()
    }
    ShadowLooper.idleMainLooper()
}

package com.rallalix

import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper until the condition holds (the app's calls to the backend run on other threads). */
fun <T> await(what: String, timeoutMs: Long = 20_000, condition: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        condition()?.let { if (it != false) return it }
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/*
 * One-shot wrapper for values posted to observers. A repeated delivery gets null from
 * getContentIfNotHandled, while peekContent can still read the value.
 */
package com.rallalix.utils

/**
 * Content handed to observers once: getContentIfNotHandled returns it the first time only.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}

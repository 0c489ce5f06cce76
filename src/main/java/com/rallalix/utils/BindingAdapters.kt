/*
 * Data-binding adapters for showUnless: true shows the view; false uses GONE for a Boolean but
 * INVISIBLE for an Event read through peekContent.
 */
package com.rallalix.utils

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("showUnless")
fun setShowUnless(view: View, value: Boolean) {
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("showUnless")
fun setShowUnless(view: View, value: Event<Boolean>) {
    view.visibility = if (value.peekContent()) View.VISIBLE else View.INVISIBLE
}

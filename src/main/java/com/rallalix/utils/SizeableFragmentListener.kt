/*
 * Callback interface through which a view's size is reported.
 */
package com.rallalix.utils

/**
 * Note that height comes before width in the callback.
 */
interface SizeableFragmentListener {
    fun onViewSized(height: Int,width: Int)
}

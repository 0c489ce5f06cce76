/*
 * Adapts a lambda into a ViewModelProvider.Factory; create ignores modelClass and casts whatever
 * creator returns.
 */
package com.rallalix.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}

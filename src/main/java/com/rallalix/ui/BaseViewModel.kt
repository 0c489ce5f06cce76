/*
 * Shared progress state for view models: setProgressBar posts one-shot Event flags, and
 * actionEnabled is true unless the latest flag shows progress.
 */
package com.rallalix.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallalix.utils.Event

open class BaseViewModel : ViewModel() {
    var _progressBar = MutableLiveData<Event<Boolean>>().apply {
        value = Event(false)
    }

    val progressBar: LiveData<Event<Boolean>>
        get() = _progressBar

    fun setProgressBar(show: Boolean) {
        // postValue applies later on the main thread, so an immediate actionEnabled may still see
        // the previous flag.
        _progressBar.postValue(Event(show))
    }

    fun actionEnabled() = _progressBar.value?.peekContent()?.not() ?: true

}

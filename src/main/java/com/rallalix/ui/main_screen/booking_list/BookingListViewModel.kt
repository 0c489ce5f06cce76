/*
 * Keeps a paged, growing list of the current user's prebookings and lets one be cancelled. Setting
 * a page through loadPage re-runs the switchMap, which fetches that page on the IO dispatcher,
 * adds the rows to the shared list and emits the response once as an Event. cancelBooking deletes
 * remotely and then drops the item from the same list.
 */
package com.rallalix.ui.main_screen.booking_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.rallalix.model.Prebooking
import com.rallalix.repository.BookingRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel
import com.rallalix.utils.Event
import com.rallalix.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookingListViewModel(
    val bookingRepo: BookingRepository,
    val userRepo: UserRepository
) : BaseViewModel() {

    private val pagination = 10
    /**
     * The `!!` throws at construction if no user is stored or it has no id.
     */
    private val uid = userRepo.readUser()?.id!!
    var stopPagination = false
    private val _currentPage = MutableLiveData(0)
    var prebookingsCall = _currentPage.switchMap { page ->
        liveData<Event<Resource<List<Prebooking>>>>(viewModelScope.coroutineContext) {
            setProgressBar(true)
            // For example, page 2 asks for start 20 and stop 30.
            var start = page * pagination
            var stop = start + pagination
            var event = Event(Resource.Loading(null))
            val resp = withContext(Dispatchers.IO) {
                bookingRepo.getPrebooking(uid, start = start, stop = stop)
            }
            if (resp is Resource.Success) {
                val values = resp.data!!
                // A full page means more may follow; a short page tells callers to stop asking.
                if (values.size >= pagination) {
                    stopPagination = false
                } else {
                    stopPagination = true
                }
                // Appends to the current list rather than replacing it, so pages pile up in order.
                _prebookings.postValue(_prebookings.value?.plus(values))
            }
            setProgressBar(false)
            emit(Event(resp))
        }
    }

    /**
     * Starts empty so the first page has something to be added to.
     */
    val _prebookings = MutableLiveData<List<Prebooking>?>(ArrayList())
    val prebookings: LiveData<List<Prebooking>?> = _prebookings

    fun loadPage(page: Int) {
        _currentPage.value = (page)
    }

    /** The last page asked for; the scroll listener of a re-created view counts on from it. */
    val currentPage: Int get() = _currentPage.value ?: 0

    private val _deleteBooking = MutableLiveData<Event<Resource<Prebooking>>>()
    var deleteBooking: LiveData<Event<Resource<Prebooking>>> = _deleteBooking
    fun cancelBooking(prebooking: Prebooking) {
        setProgressBar(true)
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                bookingRepo.deletePrebooking(prebooking.pid!!)
            }
            if (resp is Resource.Success) {
                // Removes the first entry equal to the cancelled prebooking.
                val values = _prebookings.value?.minus(prebooking)
                _prebookings.value = values
            }
            setProgressBar(false)
            _deleteBooking.value = Event(resp)
        }
    }
}

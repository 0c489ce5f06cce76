package com.rallalix.ui.main_screen.ride_history

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.rallalix.model.CompactRequest
import com.rallalix.repository.RideRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel

class RideHistoryViewModel(val rideRepo: RideRepository, val userRepo: UserRepository) :
    BaseViewModel() {
    val historyDataFactory by lazy {
        val user = userRepo.pref.instance.readUser()!!
        val id = user.id!!
        RideHistoryFactory(id)
    }
    val pagedListConfig by lazy {
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(1)
            .setPageSize(10).build()
    }
    /**
     * Built at construction, which forces historyDataFactory; construction throws if no user or
     * user id is stored.
     */
    var rides: LiveData<PagedList<CompactRequest>> =
        LivePagedListBuilder<Int, CompactRequest>(
            historyDataFactory, pagedListConfig
        ).build()

    /**
     * Gives the factory a fresh data source, then makes the builder create it and emit a fresh
     * list; no-op before the first list.
     */
    fun refresh() {
        historyDataFactory.invalidate()
        rides.value?.dataSource?.invalidate()
    }

}

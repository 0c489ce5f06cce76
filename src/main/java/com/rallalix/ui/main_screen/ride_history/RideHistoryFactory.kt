/*
 * Hands the paging library the current RideHistoryDataSource for one user id. invalidate swaps in
 * a new one.
 */
package com.rallalix.ui.main_screen.ride_history

import androidx.paging.DataSource

import com.rallalix.model.CompactRequest

class RideHistoryFactory(val uid: Int) : DataSource.Factory<Int, CompactRequest>() {

    var dataSource = RideHistoryDataSource(uid)

    override fun create(): DataSource<Int, CompactRequest> {
        return dataSource
    }

    fun invalidate() {
        // Only later create calls return the new source.
        dataSource = RideHistoryDataSource(uid)
    }
}

/*
 * Loads one user's ride history page by page for the paging library. Each page comes from a
 * blocking ride API call. Before each call, state publishes Loading, and after it, the call's
 * result. The first page starts at 0 and hands over key 1. Each later page works out its range
 * from the key and the requested size, then hands over the next key.
 */
package com.rallalix.ui.main_screen.ride_history

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.rallalix.model.CompactRequest
import com.rallalix.network.NetworkManager
import com.rallalix.utils.Resource
import com.rallalix.utils.Resource.Loading
import kotlinx.coroutines.runBlocking

class RideHistoryDataSource(val uid: Int) : PageKeyedDataSource<Int, CompactRequest>() {

    /**
     * Both loads post to it, so observers see Loading before every request and the result right
     * after it.
     */
    val state: MutableLiveData<Resource<List<CompactRequest>>> = MutableLiveData()

    /**
     * The request runs synchronously on the paging thread, hence postValue. A failure, such as no
     * connection, or a null body gives an empty page, and next key 1 feeds loadAfter.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CompactRequest>) {

        state.postValue(Loading())
        NetworkManager.instance
            .rideApiService
            .getRideHistory(uid = uid, start = 0, stop = params.requestedLoadSize)
            .apply {
                val resource = runBlocking { NetworkManager.instance.callApi { execute() } }
                state.postValue(resource)
                callback.onResult(resource.data ?: emptyList(), null, 1)
            }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CompactRequest>) {

        state.postValue(Loading())
        NetworkManager.instance
            .rideApiService
            .getRideHistory(
                uid = uid,
                start = params.requestedLoadSize * params.key,
                stop = params.requestedLoadSize * (params.key + 1)
            )
            .apply {
                val resource = runBlocking { NetworkManager.instance.callApi { execute() } }
                state.postValue(resource)
                callback.onResult(resource.data ?: emptyList(), params.key + 1)
            }

    }

    /**
     * loadInitial passes null as the previous key, so there is never an earlier page to load.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CompactRequest>) {}
}

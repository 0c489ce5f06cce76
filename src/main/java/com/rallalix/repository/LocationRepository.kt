/*
 * Sends positions to the server through network.callApi and reads or writes positions in the local
 * Room position table. The local calls use dbRoom!!, so they throw if no database is set.
 */
package com.rallalix.repository

import androidx.lifecycle.LiveData
import com.rallalix.model.Position
import com.rallalix.utils.Resource

class LocationRepository: BaseRepository() {
    suspend fun postLocation(req: Position): Resource<Position> {
        return network.callApi { network.locationApiService.postLocation(req) }
    }

    fun getLastLocation(uid: Int): LiveData<Position?> {
        return dbRoom!!.positionDao().getLastPosition(uid)
    }

    suspend fun insertLocation(position: Position) {
        dbRoom!!.positionDao().insert(position)
    }

    suspend fun insertAndRemoveOldPositions(position: Position) {
        dbRoom!!.positionDao().insertAndRemoveOldPositions(position)
    }
}

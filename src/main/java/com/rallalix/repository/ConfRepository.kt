/*
 * Posts a BootRequest through network.callApi and returns the resulting Resource of Conf entries
 * without storing anything locally.
 */
package com.rallalix.repository

import com.rallalix.model.Conf
import com.rallalix.network.request.BootRequest
import com.rallalix.utils.Resource

class ConfRepository : BaseRepository() {

    suspend fun postConf(req: BootRequest): Resource<List<Conf>> {
        return network.callApi { network.confApiService.postConf(req) }
    }

}

/*
 * Wraps the ride-related server calls and keeps the local Room database and the saved user in step
 * with their answers. Each call goes through network.callApi, which returns a Resource. When a
 * ride is created or acted on and succeeds, the returned ride request is stored. The rider's
 * status, current ride id and position are then copied onto the stored user. Successful feedback
 * and pay-and-rate calls reset the user to idle with no current ride, and pay-and-rate also
 * empties the ride table. Only postRideRequestAction holds rideAnswers while it fetches and
 * writes.
 */
package com.rallalix.repository

import androidx.lifecycle.LiveData
import com.rallalix.model.Message
import com.rallalix.model.RideStatus
import com.rallalix.model.Userpromo
import com.rallalix.model.V2CompactRequest
import com.rallalix.network.Response.EtaResponse
import com.rallalix.network.Response.PreBookingResponse
import com.rallalix.network.Response.PriceResponse
import com.rallalix.network.request.EtaRequest
import com.rallalix.network.request.Feedback
import com.rallalix.network.request.PreBookingRequest
import com.rallalix.network.request.PriceRequest
import com.rallalix.network.request.RideRequestAction
import com.rallalix.network.request.Riderequest
import com.rallalix.network.request.TipRequest
import com.rallalix.utils.Resource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Held while a ride's answer from the server is fetched and written to the database, so an answer
 * asked before a ride action is never written over the action's own answer.
 */
internal val rideAnswers = Mutex()

class RideRepository : BaseRepository() {
    suspend fun retrieveAllPromo(uid: Int): Resource<List<Userpromo>> = network.callApi {
        network.promoApiService.getAllMyPromo(uid)
    }

    // Does nothing for a non-success resource. With clearTable set, the ride table is emptied
    // first, so the inserted ride becomes the only row. The data!! throws if a success carries
    // null data.
    suspend fun saveRideRequestInDbIfSuccess(
            resource: Resource<Riderequest>,
            clearTable: Boolean = false
    ) {
        if (resource !is Resource.Success)
            return
        if (clearTable)
            dbRoom?.rideRequestDao()?.clearAll()
        dbRoom?.rideRequestDao()?.insert(resource.data!!)
    }

    suspend fun getRideDetails(rid: Int): Resource<V2CompactRequest> = network.callApi {
        network.rideApiService.getRideRequestDetails(rid)
    }

    // askForPolyline goes to the server unchanged. A successful answer is stored, but unlike the
    // post calls the user record is left untouched.
    suspend fun getRideInfo(
            rid: Int,
            clearTable: Boolean = false,
            askForPolyline: Int
    ): Resource<Riderequest> {
        return network.callApi {
            network.rideApiService.getRideRequest(rid, askForPolyline)
        }
                .also {
                    saveRideRequestInDbIfSuccess(it, clearTable)
                }
    }

    // The server call and both writes run inside rideAnswers. Another holder of the lock therefore
    // cannot write between this answer arriving and its being stored.
    suspend fun postRideRequestAction(req: RideRequestAction): Resource<Riderequest> = rideAnswers.withLock {
        network.callApi {
            network.rideApiService.postRideRequestAction(req)
        }.also {
            saveRideRequestInDbIfSuccess(it)
            updateUserByRideRequest(it)
        }
    }

    // Same flow as postRideRequestAction but without the lock: store the ride on success, then
    // update the user.
    suspend fun postForcedRideRequest(req: Riderequest): Resource<Riderequest> {
        return network.callApi {
            network.rideApiService.postForcedRideRequest(req)
        }.also {
            saveRideRequestInDbIfSuccess(it)
            updateUserByRideRequest(it)
        }
    }

    // Same flow without the lock: store the ride on success, then update the user from it.
    suspend fun postRideRequest(req: Riderequest): Resource<Riderequest> {
        return network.callApi {
            network.rideApiService.postRideRequest(req)
        }.also {
            saveRideRequestInDbIfSuccess(it)
            updateUserByRideRequest(it)
        }
    }

    suspend fun postPrebooking(req: PreBookingRequest): Resource<PreBookingResponse> {
        return network.callApi {
            network.rideApiService.postPrebooking(req)
        }
    }

    // The !! on the database and the DAO throws if either is null, whereas the suspend writers
    // silently skip in that case.
    fun getRideInfoFromDbLiveData(rid: Int): LiveData<Riderequest?> {
        return dbRoom!!.rideRequestDao()!!.getRideDbByIdLiveData(rid)
    }

    fun getRideInfoFromDbLiveData(): LiveData<Riderequest?> {
        return dbRoom!!.rideRequestDao()!!.getRideDbByIdLiveData()
    }

    suspend fun getRideInfoFromDb(rid: Int): Riderequest? {
        return dbRoom!!.rideRequestDao()!!.getRideDbById(rid)
    }

    suspend fun askEta(req: EtaRequest): Resource<EtaResponse> {
        return network.callApi {
            network.rideApiService.etaRequest(req)
        }
    }

    suspend fun askPrice(req: PriceRequest): Resource<PriceResponse> {
        return network.callApi {
            network.rideApiService.estimatedPriceRequest(req)
        }
    }

    // Looks up the stored user by the ride's pid, which throws if pid is null. The ride's values
    // are written both to preferences and to the user table. If no user has that id, nothing is
    // changed.
    suspend fun updateUserByRideRequest(rideResource: Resource<Riderequest>) {
        if (rideResource !is Resource.Success)
            return
        rideResource.data!!.let { riderequest ->
            dbRoom?.userDao()?.let { dao ->
                dao.getUserById(riderequest.pid!!)
                        ?.let {
                            it.rtstatus = riderequest.rider?.rtstatus
                            //drop current ride id if ride is finished.
                            it.current = if (it.rtstatus == RideStatus.REALTIME_STATUS_PASSENGER_IDLE) {
                                null
                            } else {
                                riderequest.id
                            }
                            it.llat = riderequest.rider?.lat
                            it.llon = riderequest.rider?.lng
                            pref.saveUser(it)
                            dbRoom?.userDao()?.updateUser(it)
                        }
            }
        }
    }

    // On success, the user named by feed.uid, which must be non-null, is set idle with no current
    // ride. Only the user table is updated here, not preferences.
    suspend fun sendFeedback(feed: Feedback): Resource<Feedback> {
        return network.callApi {
            network.rideApiService.sendFeedback(feed)
        }.also {
            if (it !is Resource.Success)
                return@also
            val user = dbRoom?.userDao()
                    ?.getUserById(feed.uid!!)
            user?.current = null
            user?.rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_IDLE
            user?.let { dbRoom?.userDao()?.updateUser(it) }
        }
    }

    suspend fun clearAll() {
        dbRoom?.rideRequestDao()?.clearAll()
    }

    // The return type is whatever Resource callApi produces for the tip price call.
    suspend fun getNewPriceForTip(tipRequest: TipRequest) =
            network.callApi {
                network.rideApiService.getPriceForTip(tipRequest)
            }

    // Uses the same endpoint as postRideRequestAction but without the lock. On success it clears
    // every stored ride and resets the user found by req.uid to idle.
    suspend fun payAndRate(req: RideRequestAction): Resource<Riderequest> =
            network.callApi {
                network.rideApiService.postRideRequestAction(req)
            }.also {
                if (it !is Resource.Success)
                    return@also
                dbRoom?.rideRequestDao()?.clearAll()

                val user = dbRoom?.userDao()
                        ?.getUserById(req.uid!!)
                user?.current = null
                user?.rtstatus = RideStatus.REALTIME_STATUS_PASSENGER_IDLE
                user?.let { dbRoom?.userDao()?.updateUser(it) }
            }

    suspend fun getChatMessages(rid: Long): Resource<List<Message>> {
        return network.callApi {
            network.rideApiService.getChatMessages(rid)
        }
    }

    // The answer is a list of messages rather than the single posted message.
    suspend fun postChatMessages(rid: Long, msg: Message): Resource<List<Message>> {
        return network.callApi {
            network.rideApiService.postChatMessage(rid, msg)
        }
    }
}

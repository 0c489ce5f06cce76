/*
 * Wraps user-related server calls and local storage behind functions that return Resource results.
 * Server calls go through network.callApi. For login, silent login, sign-up completion, profile
 * update and fetch by id, a successful result is then written to the Room user table; both login
 * paths clear that table first. signUp, pin and resend results are returned without being stored.
 * Reads come from Room, from preferences or as LiveData, and logout wipes both preferences and
 * Room.
 */
package com.rallalix.repository

import androidx.lifecycle.LiveData
import com.rallalix.R
import com.rallalix.application.ApplicationClass
import com.rallalix.model.Ratings
import com.rallalix.model.User
import com.rallalix.network.request.BootRequest
import com.rallalix.network.request.PinRequest
import com.rallalix.network.request.ResendPinRequest
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository:BaseRepository() {

    suspend fun silentLogin(req: BootRequest): Resource<User> =
        network.callApi {
            network.userApiService.silentLogin(req)
        }.apply {
            // Passing true empties the user table before the insert, so the previously stored user
            // is removed.
            saveUserInDbIfSuccess(this,true)
        }

    suspend fun signUp(req: BootRequest): Resource<User> =
        network.callApi {
            network.userApiService.signUp(req)
        }

    suspend fun completeSignUp(req: User): Resource<User> =
        network.callApi {
            network.userApiService.completeUser(req)
        }.apply {
            saveUserInDbIfSuccess(this)
        }



    suspend fun saveUserInDbIfSuccess(resource: Resource<User>,clearTable:Boolean=false){
        // Errors and any other non-success state leave the database untouched.
        if(resource !is Resource.Success)return
        if(clearTable){
            // When dbRoom is null, the safe calls skip both the clearing and the insert without an
            // error.
            dbRoom?.userDao()?.clearAll()
        }
        // This throws if a Success result carries null data.
        dbRoom?.userDao()?.insertUser(resource.data!!)
    }

    suspend fun saveUserInDb(userToSave: User){
        dbRoom?.userDao()?.insertUser(userToSave)
    }

    suspend fun login(req: BootRequest): Resource<User> =
        network.callApi {
            network.userApiService.login(req)
        }.apply {
            saveUserInDbIfSuccess(this,true)
        }


    suspend fun sendPin(req: PinRequest): Resource<User> =
        network.callApi {
            network.userApiService.pinVerification(req.token,req)
        }

    suspend fun reSendPin(req: ResendPinRequest): Resource<User> =
        network.callApi {
            network.userApiService.postResend(req)
        }

    /**
     * A non-null value becomes Success; null becomes a USER_NOT_FOUND error with a localized
     * message.
     */
    fun <T> fromDataToResource(data: T?): Resource<T> =
        if (data != null) {
            Resource.Success(data)
        } else {
            Resource.Error(
                ErrorObject.USER_NOT_FOUND,
                ApplicationClass.instance.applicationContext.getString(R.string.db_user_not_found)
            )
        }

    suspend fun getUserFromDb(uid: Int): User? = dbRoom?.userDao()?.getUserById(uid)

    suspend fun getUserFromDb(): User? = dbRoom?.userDao()?.getUser()


    /**
     * A missing database gives DB_NOT_EXIST, while a missing row gives USER_NOT_FOUND through
     * fromDataToResource.
     */
    suspend fun readUserFromDb(uid: Int): Resource<User> =
        dbRoom?.userDao()?.run {
            fromDataToResource(this.getUserById(uid))
        } ?: Resource.Error(
            ErrorObject.DB_NOT_EXIST,
            ApplicationClass.instance.applicationContext.getString(R.string.db_not_exist)
        )

    fun readUserByIdLiveData(uid:Int):LiveData<User?> {
        // Unlike the other reads, this asserts that dbRoom is non-null and throws if it is absent.
        return dbRoom!!.userDao().getUserByIdLiveData(uid)
    }

    fun readUser(): User? =
        pref.readUser()


    suspend fun updateUserToServer(u: User): Resource<User> =
        network.callApi {
            network.userApiService.postUser(u)
        }.apply {
            saveUserInDbIfSuccess(this)
        }

    suspend fun getUserById(uid: Int): Resource<User> =
        network.callApi {
            network.userApiService.getUserById(uid)
        }.apply {
            saveUserInDbIfSuccess(this)
        }

    suspend fun getDriverRatings(driverId: Int): Resource<Ratings> =
        network.callApi {
            network.rideApiService.getDriverRatings(driverId)
        }

    suspend fun logout(){
        // Room's clearAllTables blocks and must not run on the main thread, so both clears are
        // moved to the IO dispatcher.
        withContext(Dispatchers.IO){
            pref.clearAll()
            dbRoom?.clearAllTables()
        }
    }


}

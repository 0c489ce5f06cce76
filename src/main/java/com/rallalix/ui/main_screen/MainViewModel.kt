/*
 * Exposes the stored user as LiveData, looked up by an id read once at construction, which throws
 * when no stored user or id exists.
 */
package com.rallalix.ui.main_screen

import androidx.lifecycle.LiveData
import com.rallalix.model.User
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseViewModel

class MainViewModel(val userRepo:UserRepository, val locationRepository: LocationRepository):BaseViewModel() {
    val uid = userRepo.readUser()?.id!!
    var user: LiveData<User?> = userRepo.readUserByIdLiveData(uid)
}

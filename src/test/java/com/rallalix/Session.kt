/*
 * Sets up the device state that screen tests start from. loggedIn creates a backend user and
 * stores it as the app keeps a logged-in rider. startServices and stopServices bring the app's two
 * services up and down by hand. Started services are kept in the file-level running list, which
 * pollingService also reads. startServices must come before pollingService, and stopServices must
 * follow each test that started them.
 */
package com.rallalix

import android.Manifest
import backend.RideBackend
import com.rallalix.model.User
import com.rallalix.preferences.PreferencesManager
import com.rallalix.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A rider who has logged in on this device: stored as the app stores it after a log in. */
fun loggedIn(backend: RideBackend, fname: String = "Ada", mobile: String = "412345678"): User {
    // a new device: the database of an earlier test is not reused
    com.rallalix.database.AppDatabase.destroyDataBase()
    // The user is created on the backend first, so the copies saved to preferences and Room carry
    // the id and fields the backend assigned.
    val user = backend.addUser(fname, "+61", mobile)
    PreferencesManager.saveUser(user)
    PreferencesManager.saveConf(backend.conf)
    runBlocking { UserRepository().saveUserInDb(user) }
    // The grants go to Robolectric's shadow application, so permission checks against these three
    // return granted for the rest of the test.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
    return user
}

/**
 * Holds the controllers of services started since the last stopServices. Two startServices calls
 * with no stop between them leave two PollingService entries, and then pollingService's single()
 * throws.
 */
private val running = mutableListOf<org.robolectric.android.controller.ServiceController<*>>()

/**
 * What a device does for bindService: starts the app's own services and hands their binders on
 * (Robolectric leaves that to the test). The GPS provider is on.
 */
fun startServices() {
    val app = RuntimeEnvironment.getApplication()
    for (type in listOf(com.rallalix.services.PollingService::class.java, com.rallalix.services.LocationService::class.java)) {
        val intent = android.content.Intent(app, type)
        // buildService(...).create() runs the service's onCreate under Robolectric. The same
        // intent is used below, so a bindService call with an equal intent is matched.
        val controller = org.robolectric.Robolectric.buildService(type, intent).create()
        running += controller
        // Registers the binder from onBind for this intent. A later bindService with it then
        // delivers that binder to the caller's ServiceConnection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, android.content.ComponentName(app, type), controller.get().onBind(intent))
    }
    val lm = app.getSystemService(android.location.LocationManager::class.java)
    // Only the GPS provider is switched on in the shadow LocationManager, and other providers keep
    // their shadow defaults.
    shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
}

/** Stops what startServices started, so that nothing of one test polls during the next. */
fun stopServices() {
    // A snapshot is taken and the list emptied before any destroy runs. If one destroy throws, the
    // list is already clear and the next test starts from nothing.
    val services = running.toList()
    running.clear()
    services.forEach { it.destroy() }
}

/** The PollingService that startServices started. */
fun pollingService() = running.map { it.get() }.filterIsInstance<com.rallalix.services.PollingService>().single()

/*
 * Request body shared by the configuration, login, sign-up and silent-login calls. The device
 * fields take their defaults from PreferencesManager, ApplicationClass and Build when each
 * instance is built, so every new BootRequest reads them again.
 */
package com.rallalix.network.request

import android.os.Build
import com.rallalix.application.ApplicationClass
import com.rallalix.model.User
import com.rallalix.preferences.PreferencesManager

/**
 * What the app sends at start (configuration, silent login) and at login / sign-up: the user's
 * ids and this device's data.
 */
data class BootRequest(
    var uid: Int? = null,
    var zegotoken: String? = null,
    var fbid: String? = null,
    var prefix: String? = null,
    var mobile: String? = null,
    var country: String? = null,
    var pushid: String? = PreferencesManager.instance.readPushId(),
    var deviceid: String? = ApplicationClass.instance.getImei(),
    var language: String? = ApplicationClass.instance.getMobileLanguage(),
    var device: String? = Build.MODEL,
    var os: String? = "android",
    var vos: String? = Build.VERSION.RELEASE
) {
    /**
     * Copies only the identity fields from a User. The device fields keep their defaults, which
     * are read when this constructor runs.
     */
    constructor(user: User) : this(uid = user.id, zegotoken = user.zegotoken, fbid = user.fbid,
        prefix = user.prefix, mobile = user.mobile, country = user.country)
}

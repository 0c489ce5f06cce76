package com.rallalix.preferences

import android.content.Context
import android.content.SharedPreferences
import com.rallalix.application.ApplicationClass
import com.rallalix.model.Conf
import com.rallalix.model.User
import timber.log.Timber

/**
 * Preferences Manager
 */
object PreferencesManager {

    val SHARED_FILE = "shoferFile"
    /**
     * The first access needs ApplicationClass.instance to be initialized.
     */
    private val preferences: SharedPreferences by lazy {
        ApplicationClass.instance.getSharedPreferences(
            SHARED_FILE,
            Context.MODE_PRIVATE
        )
    }
    val instance = this
    private const val NAVIGATOR_SETTING = "navigator_setting"
    private var PUSH_TOKEN = "push_notification"
    private var USER = "zego_user"
    private const val LAST_POSITION_SENT = "last_position_sent"
    private var AUTH_TOKEN = "auth_token"
    private var IMEI = "imei"

    /**
     * Save value with tag
     * @param tag : Preference tag
     * @param value : Value to save
     */
    fun saveWithTag(tag: String, value: String) {
        preferences.edit().apply {
            putString(tag, value)
            commit()
            apply()
        }
    }

    /**
     * Read tag
     * @param tag : Preference tag
     */
    fun readTag(tag: String): String {
        // A missing key and an empty stored value both read as "", so callers cannot tell them
        // apart.
        return preferences.getString(tag, "") ?: ""
    }

    /**
     * Read object
     * @param tag : Preference tag
     * @param c : Object class
     * @return : Returns requested object or null
     */
    fun <T> readObject(tag: String, c: Class<T>): T? {
        readTag(tag).let { string ->
            return if (string.isNotBlank()) {
                ApplicationClass.gson.fromJson(string, c)
            } else null
        }
    }

    /**
     * Save object
     * @param tag : Preference tag
     * @param obj : Object to save
     */
    fun <T> saveObject(tag: String, obj: T) {
        saveWithTag(tag, ApplicationClass.gson.toJson(obj))
    }

    fun saveConf(confs: List<Conf>) {
        confs.forEach { conf ->
            if (conf.k.equals(Conf.PRICING_MAXIMUM_FEE, true)) {
                val newValue =
                    if (conf.value.isNullOrBlank()) 7050 else (((conf.value!!.toInt() * (1175L)) / 1000).toInt())
                // A null key throws here.
                saveWithTag(conf.k!!, newValue.toString())
            } else
                saveWithTag(conf.k!!, conf.value ?: "")
        }
    }

    fun getGlobalConfParam(tag: String): String {
        return readTag(tag).also { res ->
            Timber.d("CONF -> $tag -> $res")
        }
    }

    /**
     * Remove tag
     * @param tag : Preference tag
     */
    fun removeTag(tag: String) {
        preferences.edit().apply {
            remove(tag)
            commit()
            apply()
        }
    }


    fun clearAll() {
        // Each key is removed separately, and each removal is its own write.
        preferences.all.keys.forEach { key->
            removeTag(key)
        }
    }

    /**
     * Read push ID
     * @return : Returns push ID
     */
    fun readPushId(): String {
        return readTag(PUSH_TOKEN)
    }

    fun readImei(): String {
        return readTag(IMEI)
    }

    fun savePushId(token: String) {
        saveWithTag(PUSH_TOKEN, token)
    }

    fun saveImei(imei: String) {
        saveWithTag(IMEI, imei)
    }

    /**
     * Read user
     * @return : Returns requested user
     */
    fun readUser(): User? {
        return readObject(USER, User::class.java)
    }

    fun readToken(): String {
        return readTag(AUTH_TOKEN)
    }

    /**
     * Save user
     * @param user : User object to save
     */
    fun saveUser(user: User) {
        saveObject(USER, user)
        // A missing zegotoken stores "", which readToken() returns the same as no token.
        saveToken(user.zegotoken ?: "")
    }

    fun saveToken(token: String) {
        saveWithTag(AUTH_TOKEN, token)
    }
}

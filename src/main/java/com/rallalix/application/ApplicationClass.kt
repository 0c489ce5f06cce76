/*
 * Holds process-wide state and device helpers. onCreate publishes the instance and a shared Gson
 * through the companion, and it activates app event logging. The other methods play bundled sounds
 * through one Ringtone at a time, read the UI language and read a device identifier. The companion
 * fields are lateinit, so reading them before onCreate has run throws.
 */
package com.rallalix.application

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationClass:Application() {

    /**
     * Holds the ringtone currently kept. makeSound stops the old one before replacing it.
     */
    private var ringtone: Ringtone? = null
    companion object {
        lateinit var instance:ApplicationClass
        lateinit var gson: Gson
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppEventsLogger.activateApp(this)
        gson = GsonBuilder().create()




    }



    fun makeSound(sound: Int) {

        // sound is a raw resource id. The android.resource URI points RingtoneManager at that
        // resource inside this package.
        val uri = Uri.parse("android.resource://" + packageName + "/" + sound)
        stopSound()
        ringtone = RingtoneManager
                .getRingtone(applicationContext, uri)
        if (ringtone != null) {
            ringtone?.play()
        }
    }

    fun stopSound() {
        if (ringtone != null && ringtone!!.isPlaying) {
            ringtone?.stop()
        }
    }



    fun getMobileLanguage():String {
   // API 24 and later keep a list of locales, and the first entry is used. Older versions expose a
   // single locale. The method returns the language code, such as en.
   val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        resources.configuration.locales[0]
    else
        resources.configuration.locale

        return currentLocale.language
    }



    @SuppressLint("HardwareIds")
   fun getImei(): String? {


        // Without READ_PHONE_STATE, the method returns null before it touches TelephonyManager.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
           return null
        }

        var imei: String ?=null
            val mTelephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Above API 28 the returned value is ANDROID_ID, not an IMEI. API 26 to 28 use imei,
            // and older versions use deviceId.
            imei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Settings.Secure.getString(baseContext.contentResolver, Settings.Secure.ANDROID_ID)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mTelephony.imei
            } else {
                mTelephony.deviceId
            }



        return imei
    }
}

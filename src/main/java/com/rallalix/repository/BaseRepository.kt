/*
 * Gives every repository subclass shared handles to the network manager, the preferences manager
 * and the Room database.
 */
package com.rallalix.repository

import com.rallalix.application.ApplicationClass
import com.rallalix.database.AppDatabase
import com.rallalix.network.NetworkManager
import com.rallalix.preferences.PreferencesManager

open class BaseRepository()
{

      val network= NetworkManager.instance

      val pref= PreferencesManager.instance

      /**
       * Reads ApplicationClass.instance while each repository is being built, so repositories can
       * only be created once that instance exists.
       */
      val dbRoom= AppDatabase.getAppDataBase(ApplicationClass.instance.applicationContext)
}

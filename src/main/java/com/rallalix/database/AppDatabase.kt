/*
 * Declares a Room database holding users, positions, ride requests and Stripe cards, with the two
 * converters storing ride statuses as integers, and hands out one shared instance per process.
 * getAppDataBase builds it lazily on first use, destroyDataBase drops the reference so the next
 * call builds a fresh one, and clearDB empties every table through that same instance.
 */
package com.rallalix.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.rallalix.database.converters.RideRequestStatusConverter
import com.rallalix.database.converters.RideStatusConverter
import com.rallalix.database.dao.PositionDao
import com.rallalix.database.dao.RideRequestDao
import com.rallalix.database.dao.StripeCardDao
import com.rallalix.database.dao.UserDao
import com.rallalix.model.Position
import com.rallalix.model.StripeCard
import com.rallalix.model.User
import com.rallalix.network.request.Riderequest

@Database(entities = [User::class, Position::class,Riderequest::class, StripeCard::class], version = 10)
@TypeConverters(RideStatusConverter::class, RideRequestStatusConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun positionDao(): PositionDao
    abstract fun rideRequestDao(): RideRequestDao
    abstract fun stripeCardDao(): StripeCardDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked null check in other
         * threads.
         */
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getAppDataBase(context: Context): AppDatabase? {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    // The second check under the lock stops two threads that both passed the first
                    // check from each building a database.
                    if (INSTANCE == null) INSTANCE =
                        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "shofer_customer_db")
                            .fallbackToDestructiveMigration()
                            .build()
                }
            }
            return INSTANCE
        }

        /**
         * Only the reference is cleared; the next getAppDataBase call builds a new instance.
         */
        fun destroyDataBase() {
            INSTANCE = null
        }

        fun clearDB(context: Context){
            val db = getAppDataBase(context)
            db?.apply {
                // Room's clearAllTables refuses to run on the main thread, so callers must invoke
                // clearDB from a background thread.
                this.clearAllTables()
            }
        }
    }

}

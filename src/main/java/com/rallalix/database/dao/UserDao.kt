/*
 * Gives Room access to the stored User rows: insert-or-replace, update, lookups by id or of a
 * single row, delete and clear.
 */
package com.rallalix.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.rallalix.model.User

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(u: User)

    /**
     * Matches on primary key; it does nothing if the user is not stored.
     */
    @Update
    suspend fun updateUser(u: User)

    @Query("SELECT * FROM User WHERE id == :uid")
    fun getUserByIdLiveData(uid: Int): LiveData<User?>

    @Query("SELECT * FROM User WHERE id == :uid")
    suspend fun getUserById(uid: Int): User?

    @Query("SELECT * FROM User LIMIT 1")
    fun getUserLiveData(): LiveData<User?>

    /**
     * Not a suspend function, so the database built in AppDatabase throws if this runs on the main
     * thread. Without ORDER BY, any single row may come back.
     */
    @Query("SELECT * FROM User LIMIT 1")
    fun getUser(): User?

    @Delete
    suspend fun deleteUser(u: User)

    /**
     * Removes all users.
     */
    @Query("DELETE FROM User")
    suspend fun clearAll()

}

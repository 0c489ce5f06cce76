/*
 * Gives Room access to Riderequest rows: insert-or-replace, update, lookup by id either observed
 * or as a one-off suspend call, observation of the highest-id row, single delete and full clear.
 */
package com.rallalix.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.rallalix.network.request.Riderequest

@Dao
interface RideRequestDao {

    @Query("DELETE FROM Riderequest")
    suspend fun clearAll()

    /**
     * A row that conflicts with an existing one replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ride: Riderequest)

    /**
     * Matches on primary key; a row not yet stored is left unwritten.
     */
    @Update
    suspend fun update(ride : Riderequest)

    /**
     * The LiveData emits again whenever the Riderequest table changes.
     */
    @Query("SELECT * FROM Riderequest WHERE id == :rid")
    fun getRideDbByIdLiveData(rid: Int): LiveData<Riderequest?>

    @Query("SELECT * FROM Riderequest WHERE id == :rid")
    suspend fun getRideDbById(rid: Int): Riderequest?

    @Query("SELECT * FROM Riderequest ORDER BY id desc LIMIT 1")
    fun getRideDbByIdLiveData(): LiveData<Riderequest?>

    @Delete
    suspend fun delete(ride: Riderequest)
}

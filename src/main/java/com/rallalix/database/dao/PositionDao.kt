/*
 * Reads and writes stored positions: the newest one for a uid is observed as LiveData, and each
 * insert through insertAndRemoveOldPositions can trim the table afterwards.
 */
package com.rallalix.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rallalix.model.Position

@Dao
interface PositionDao {
    /**
     * "Newest" means the highest id.
     */
    @Query("SELECT * FROM Position WHERE uid == :uid order by id desc LIMIT 1")
    fun getLastPosition(uid: Int): LiveData<Position?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pos: Position)

    // Once more than 50 positions are stored, only the newest one is kept
    @Transaction
    suspend fun insertAndRemoveOldPositions(pos: Position){
        insert(pos)
        // The count covers the whole table, not one uid: the 51st stored row gives 51 > 50, and
        // every row except the highest id is deleted, whatever its uid.
        if(getNumber() > 50){
            removeAllExceptLast()
        }
    }

    @Delete
    suspend fun delete(pos: Position)

    @Query("SELECT COUNT(*) FROM Position")
    suspend fun getNumber(): Int

    @Query("DELETE FROM Position WHERE id NOT IN (SELECT id FROM ( SELECT id FROM Position ORDER BY id DESC LIMIT 1) foo)")
    suspend fun removeAllExceptLast(): Int

    /**
     * Deletes every row, regardless of uid.
     */
    @Query("DELETE FROM Position")
    suspend fun clearAll()

}

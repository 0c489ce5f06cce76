/*
 * Stores Stripe cards and exposes the preferred one and the full list as LiveData or suspend
 * reads. updateAll swaps the whole stored set for a new list.
 */
package com.rallalix.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.rallalix.model.StripeCard

@Dao
interface StripeCardDao {

    /**
     * With several rows marked preferred, only the first one returned is emitted; with none, null.
     */
    @Query("SELECT * FROM StripeCard WHERE preferred = 1")
    fun getPreferredCard(): LiveData<StripeCard?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(card: StripeCard)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cards: MutableList<StripeCard>)

    /**
     * The transaction makes the clear and the insert commit together, so a failed insert rolls
     * back the clear and observers see only the final set.
     */
    @Transaction
    suspend fun updateAll(cards: MutableList<StripeCard>){
        clearAll()
        insert(cards)
    }

    @Query("SELECT * FROM StripeCard")
    suspend fun getCreditCards(): MutableList<StripeCard>

    /**
     * Re-emits the full list on every change to the StripeCard table.
     */
    @Query("SELECT * FROM StripeCard")
    fun getCreditCardsLiveData(): LiveData<MutableList<StripeCard>?>

    @Delete
    suspend fun delete(card: StripeCard)

    @Query("DELETE FROM StripeCard")
    suspend fun clearAll()
}

/*
 * Room DAO over the subscriptions table. A Flow streams every row, suspend calls read, insert,
 * replace and delete rows, and one transaction swaps the whole stored set.
 */
package app.subscription

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.billing.SubscriptionStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionStatusDao {
    @Query("select * from subscriptions")
    fun observeSubscriptions(): Flow<List<SubscriptionStatus>>

    /**
     * There is no where clause, so this sets status on every row. It is not suspend, so Room runs
     * it on the calling thread.
     */
    @Query("update subscriptions set status = :status")
    fun updateStatus(status: Int)

    @Query("select * from subscriptions")
    suspend fun getSubscriptions(): List<SubscriptionStatus>

    /**
     * A row whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSubscription(sub: SubscriptionStatus?)

    @Query("delete from subscriptions")
    suspend fun clearSubscriptions()

    @Query("delete from subscriptions where primaryKey = :id")
    suspend fun deleteById(id: Int)

    /** Writes the row back under its primary key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(status: SubscriptionStatus)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscriptions(subs: List<SubscriptionStatus>)

    // Replaces all stored subscriptions with the given list.
    @Transaction
    suspend fun setSubscriptions(subs: List<SubscriptionStatus>) {
        // Clearing first removes rows that are absent from subs. Inside the transaction, no reader
        // sees the table between the delete and the insert.
        clearSubscriptions()
        insertSubscriptions(subs)
    }
}

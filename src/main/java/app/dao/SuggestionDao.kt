/*
 * Room DAO for stored search suggestions, read back either by a name pattern or as a full history
 * listing.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welmevan.funny.collections.data.model.Suggestion

@Dao
interface SuggestionDao {
    /**
     * The argument is used as a raw LIKE pattern, so callers add any % wildcards, and at most five
     * rows come back.
     */
    @Query("SELECT * From suggestion WHERE name LIKE :name LIMIT 5")
    suspend fun getByName(name: String?): List<Suggestion?>?

    @Query("DELETE FROM suggestion")
    suspend fun deleteAll()

    @Query("DELETE FROM suggestion WHERE name = :name")
    suspend fun delete(name: String)

    /**
     * Sorted by time descending, so the newest entries come first.
     */
    @Query("SELECT * From suggestion ORDER BY time DESC")
    suspend fun getAll(): List<Suggestion?>?

    @Query("INSERT INTO suggestion (name, searchkey, type, time) VALUES (:name, :searchKey, :type, :time)")
    suspend fun insert(
        name: String,
        searchKey: String,
        type: String,
        time: Long
    ): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(suggestion: Suggestion)
}

/*
 * Room DAO for the ringtone table, matching rows by the id_ring column through suspend queries
 * meant to be called from coroutines. Favorite and download flags are stored as integers, with 1
 * meaning set.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welmevan.funny.collections.data.db.entity.Ringtone

@Dao
interface RingtoneDao {

    /**
     * LIMIT 1 yields a single row, or null when no row has that id.
     */
    @Query("SELECT * FROM ringtone WHERE id_ring = :ringtone_id LIMIT 1")
    suspend fun getById(ringtone_id: String): Ringtone?

    @Query("UPDATE ringtone SET is_favorite = :isFavorite, is_download = :isDownload WHERE id_ring = :ringtone_id")
    suspend fun updateFavoriteAndDownload(ringtone_id: String, isFavorite: Int, isDownload: Int): Int

    @Query("SELECT play_count FROM ringtone WHERE id_ring = :ringtone_id")
    suspend fun getPlayCount(ringtone_id: String): Int

    @Query("SELECT EXISTS (SELECT 1 FROM ringtone WHERE id_ring = :ringtone_id)")
    suspend fun isExists(ringtone_id: String): Boolean

    @Query("SELECT * FROM ringtone WHERE is_favorite = 1")
    suspend fun getFavorites(): List<Ringtone>

    @Query("DELETE FROM ringtone WHERE id_ring = :ringtone_id")
    suspend fun deleteById(ringtone_id: String): Int

    /**
     * In SQLite the comparison evaluates to 1 or 0, which Room reads as a Boolean.
     */
    @Query("SELECT is_favorite = 1 FROM ringtone WHERE id_ring = :ringtone_id")
    suspend fun isFavorite(ringtone_id: String): Boolean

    // ✅ Basic queries
    @Query("SELECT * FROM ringtone")
    suspend fun getAll(): List<Ringtone>

    /**
     * REPLACE overwrites any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(ringtone: Ringtone)

    /**
     * Matches the row by primary key and returns how many rows were deleted.
     */
    @Delete
    suspend fun delete(ringtone: Ringtone): Int

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ringtone: Ringtone): Long
}

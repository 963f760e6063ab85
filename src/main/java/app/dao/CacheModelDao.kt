package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welmevan.funny.collections.data.db.entity.CacheModel

@Dao
abstract class CacheModelDao {
    /**
     * On a primary-key clash REPLACE deletes the stored row and inserts this one, so every column
     * is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<CacheModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg cacheModel: CacheModel)

    @Query("SELECT * FROM CacheModel")
    abstract fun getAll(): List<CacheModel>

    @Delete
    abstract fun deleteAll(list: List<CacheModel>)

    /**
     * Looks up a single row by its key column; null when no row has that key.
     */
    @Query("SELECT * FROM CacheModel WHERE id = :id")
    abstract fun getById(id: String): CacheModel?
}

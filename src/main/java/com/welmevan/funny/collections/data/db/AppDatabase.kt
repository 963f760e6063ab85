/*
 * Room database that exposes three DAO accessors; Room generates the subclass that implements
 * them.
 */
package com.welmevan.funny.collections.data.db

import app.dao.CacheModelDao
import app.dao.RingtoneDao
import app.dao.SuggestionDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheModelDao
    abstract fun ringtoneDao(): SuggestionDao
    abstract fun pageDao(): RingtoneDao
}

/*
 * Builds the single Room database file ringtone.db and hands out two of its DAOs for injection.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.dao.RingtoneDao
import app.dao.SuggestionDao
import com.welmevan.funny.collections.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        // Main-thread queries are allowed. A version change with no migration drops and recreates
        // the tables, discarding stored rows.
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "ringtone.db"
        ).allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * This provider is unscoped, so pageDao() is called again for each injection.
     */
    @Provides
    fun provideCacheDao(appDatabase: AppDatabase): RingtoneDao{
        return appDatabase.pageDao()
    }

    @Provides
    @Singleton
    fun provideRingtoneDao(appDatabase: AppDatabase): SuggestionDao{
        return appDatabase.ringtoneDao()
    }
}

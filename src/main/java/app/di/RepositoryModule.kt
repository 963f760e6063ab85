/*
 * Binds two repository interfaces to their implementations as singletons, drawing ApiClient,
 * RingtoneDao and AppSession from the other modules in the same component.
 */
package app.di

import android.app.Application
import app.dao.RingtoneDao
import app.ringtone.util.AppSession
import com.welmevan.funny.collections.data.network.ApiClient
import com.welmevan.funny.collections.data.repository.DownloadRepositoryImpl
import com.welmevan.funny.collections.data.repository.RingtoneRepository2
import com.welmevan.funny.collections.data.repository.SetRingtoneRepository
import com.welmevan.funny.collections.data.repository.SetRingtoneRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    /**
     * Callers that ask for RingtoneRepository2 receive a DownloadRepositoryImpl.
     */
    @Provides
    @Singleton
    fun provideRingtoneRepository(apiClient: ApiClient,
                                  ringtoneDao: RingtoneDao,
                                  appSession: AppSession
    ): RingtoneRepository2
    = DownloadRepositoryImpl(apiClient, ringtoneDao, appSession)

    /**
     * Application is supplied by Hilt in the singleton component, so no module here has to provide
     * it.
     */
    @Provides
    @Singleton
    fun provideLocalRepository(context: Application): SetRingtoneRepository
    = SetRingtoneRepositoryImpl(context)

}

/*
 * Supplies app-wide objects to Hilt's singleton component, so each scoped provider runs once and
 * its result is shared. A device id string built from ANDROID_ID and the SDK level, plus the app
 * id read from AppSession, feed EventTracker, which in turn feeds RingtonePlayer, AdManager and
 * ConfigManager. The same id string and AppSession also reach RingtoneRepository.
 */
package app.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.ads2.AdManager
import app.analytics2.EventTracker
import app.config.ConfigManager
import app.notify.NotificationLifecycle
import app.player.RingtonePlayer
import app.prefs.AppSettings
import app.ringtone.util.AppSession
import com.welmevan.funny.collections.data.network.ApiClient
import com.welmevan.funny.collections.data.repository.RingtoneRepository
import com.welmevan.funny.collections.model.CommonInfo
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ContentType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppPreferencesHelper(
        @ApplicationContext context: Context
    ): AppSettings = AppSettings(context)

    @Provides
    @Singleton
    fun provideEventDispatcher(
        eventTrackingManager: EventTracker,
        appSession: AppSession
    ): RingtonePlayer = RingtonePlayer(eventTrackingManager, appSession)

    @Provides
    @Singleton
    fun provideContentTracker(
        @ApplicationContext context: Context,
        eventTrackingManager: EventTracker,
        contentGroup: ContentGroupType,
        @Named("AppId") appId: String,
        mobileId: String
    ): AdManager = AdManager(context, eventTrackingManager, mobileId)

    /**
     * The Named qualifier keeps this String apart from the unqualified device id String, so Dagger
     * can tell the two bindings apart.
     */
    @Provides
    @Singleton
    @Named("AppId")
    fun provideAppId(appSession: AppSession): String = appSession.appId

    @Singleton
    @Provides
    fun provideAppSession(): AppSession = AppSession()

    /**
     * ConfigManager is given CommonInfo's class object so that it works with CommonInfo values.
     */
    @Provides
    @Singleton
    fun provideCommonInfoTracker(@ApplicationContext context: Context,
                                 eventTrackingManager: EventTracker
    ): ConfigManager<CommonInfo>
    = ConfigManager(context, eventTrackingManager, CommonInfo::class.java)

    /**
     * This provider is unscoped, but it always returns the same enum constant, so every consumer
     * sees COLLECTION.
     */
    @Provides
    fun provideContentGroupType(): ContentGroupType = ContentGroupType.COLLECTION

    @Provides
    fun provideContentType(): ContentType = ContentType.DATA_SITE

    /**
     * EventTracker receives the constant content type and group above together with both id
     * strings.
     */
    @Provides
    @Singleton
    fun provideEventTrackingManager(
        @ApplicationContext context: Context,
        contentType: ContentType,
        contentGroup: ContentGroupType,
        @Named("AppId") appId: String,
        mobileId: String
    ): EventTracker = EventTracker(context, contentType, contentGroup, appId, mobileId)

    @SuppressLint("MobileId")
    @Singleton
    @Provides
    fun provideMobileId(@ApplicationContext context: Context): String {
        // The result is ANDROID_ID followed by "_sdk" and the API level, so an id of abc on API 33
        // gives abc_sdk33, and the value changes when the OS level changes.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) +
                "_sdk" + Build.VERSION.SDK_INT
    }

    @Provides
    @Singleton
    fun provideSessionTimer(): NotificationLifecycle = NotificationLifecycle()

    @Provides
    @Singleton
    fun provideRingtoneRepository(mobileId: String,
                                  apiClient: ApiClient,
                                  appPreferencesHelper: AppSettings,
                                  appSession: AppSession): RingtoneRepository {
        return RingtoneRepository(mobileId, apiClient, appPreferencesHelper, appSession)
    }
}

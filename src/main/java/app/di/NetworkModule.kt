/*
 * Wires the HTTP stack. A cache DAO from the database feeds CacheInterceptor, the interceptor goes
 * into an OkHttpClient, and that client backs a single Retrofit instance from which the ApiClient
 * service is created. The module also exposes the raw ANDROID_ID and a user agent string.
 */
package app.di

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.dao.CacheModelDao
import app.network.ErrorCallAdapterFactory
import app.network2.CacheInterceptor
import app.prefs.AppSettings
import app.ringtone.util.ApiUrls
import app.ringtone.util.AppSession
import com.welmevan.funny.collections.data.db.AppDatabase
import com.welmevan.funny.collections.data.network.ApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideCacheDao(database: AppDatabase): CacheModelDao{
        return database.cacheDao()
    }

    @Singleton
    @Provides
    fun provideApiClient(retrofit: Retrofit): ApiClient = retrofit.create(ApiClient::class.java)

    @SuppressLint("HardwareIds")
    @Singleton
    @Provides
    fun provideDeviceId(@ApplicationContext ctx: Context):String{
        return Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID )
    }

    /**
     * This provider is unscoped, so each request for OkHttpClient builds a new client and
     * interceptor. The singleton Retrofit keeps whichever one it received.
     */
    @Provides
    fun provideHttpClient(cacheDao: CacheModelDao,
                          appPreferencesHelper: AppSettings,
                          appSession: AppSession,
                          mobileId: String): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor(cacheDao, appPreferencesHelper, appSession, mobileId))
            .build()
    }

    /**
     * Retrofit asks converter factories in the order they were added, so scalars handles String
     * and primitive bodies before Gson sees them. The base URL is read once here and must end in a
     * slash, or Retrofit's builder throws.
     */
    @Singleton
    @Provides
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(ApiUrls.getBaseUrl())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create().asLenient())
        .addCallAdapterFactory(ErrorCallAdapterFactory())
        .build()

    @Provides
    @Singleton
    @Named("HeaderUserAgent")
    fun provideUserAgent(context: Context): String {
        val packageName = context.packageName
        // For package com.example.app this gives "TPcom/3.0 com_example_app " plus the http.agent
        // property, which appears as null if the property is unset.
        return "TPcom/3.0 " + packageName.replace(".", "_") + " " +
                System.getProperty("http.agent")
    }
}

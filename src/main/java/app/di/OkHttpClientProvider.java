/*
 * Assembles an OkHttpClient through NetworkModule.provideHttpClient from a CacheModelDao,
 * AppSettings, an AppSession and a device id string. All four providers are resolved in that order
 * on each get(). Nothing here caches the client, and a null client fails in
 * checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.dao.CacheModelDao;
import app.prefs.AppSettings;
import app.ringtone.util.AppSession;

public final class OkHttpClientProvider implements Provider {
  private final Provider<app.dao.CacheModelDao> cacheDaoProvider;

  private final Provider<app.prefs.AppSettings> settingsProvider;

  private final Provider<app.ringtone.util.AppSession> appInfoProvider;

  /**
   * Typed only as Provider<String>, so any string binding fits. The wiring decides which string
   * arrives as the fourth module argument.
   */
  private final Provider<String> deviceIdProvider;

  public OkHttpClientProvider(Provider<app.dao.CacheModelDao> cacheDaoProvider,
      Provider<app.prefs.AppSettings> settingsProvider,
      Provider<app.ringtone.util.AppSession> appInfoProvider, Provider<String> deviceIdProvider) {
    this.cacheDaoProvider = cacheDaoProvider;
    this.settingsProvider = settingsProvider;
    this.appInfoProvider = appInfoProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide(cacheDaoProvider.get(), settingsProvider.get(), appInfoProvider.get(), deviceIdProvider.get());
  }

  public static OkHttpClient provide(CacheModelDao cacheDao, AppSettings settings,
      AppSession appInfo, String deviceId) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(cacheDao, settings, appInfo, deviceId));
  }
}

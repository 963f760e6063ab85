/*
 * Builds a RingtoneRepository via AppModule.provideRingtoneRepository from a base URL string, an
 * ApiClient, AppSettings and an AppSession. Every get() resolves all four providers in that order
 * and calls the module again. A null repository fails in checkNotNullFromProvides.
 */
package app.di;

import com.welmevan.funny.collections.data.network.ApiClient;
import com.welmevan.funny.collections.data.repository.RingtoneRepository;

import app.prefs.AppSettings;
import app.ringtone.util.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RingtoneRepositoryProvider implements Provider {
  /**
   * Any Provider<String> satisfies this type, so the wiring alone decides which string becomes the
   * module's first argument.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<ApiClient> serviceProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<AppSession> appInfoProvider;

  public RingtoneRepositoryProvider(Provider<String> baseUrlProvider,
      Provider<ApiClient> serviceProvider, Provider<AppSettings> settingsProvider,
      Provider<AppSession> appInfoProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public RingtoneRepository get() {
    return provide(baseUrlProvider.get(), serviceProvider.get(), settingsProvider.get(), appInfoProvider.get());
  }

  /**
   * Parameters reach the module unchanged and in the same order.
   */
  public static RingtoneRepository provide(String baseUrl, ApiClient service, AppSettings settings,
      AppSession appInfo) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRingtoneRepository(baseUrl, service, settings, appInfo));
  }
}

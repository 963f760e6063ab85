package app.di;

import com.welmevan.funny.collections.data.network.ApiClient;
import com.welmevan.funny.collections.data.repository.FavoriteRepository;

import app.dao.RingtoneDao;
import app.ringtone.util.AppSession;

import inject.ProvisionChecks;

import javax.inject.Provider;

/**
 * Uses the RepositoryModule instance it was given. The client, DAO and session are resolved again
 * on every get().
 */
public final class FavoriteRepositoryProvider implements Provider {
  private final app.di.RepositoryModule module;

  private final Provider<ApiClient> serviceProvider;

  private final Provider<app.dao.RingtoneDao> cacheProvider;

  private final Provider<app.ringtone.util.AppSession> appInfoProvider;

  public FavoriteRepositoryProvider(app.di.RepositoryModule module,
      Provider<ApiClient> serviceProvider, Provider<app.dao.RingtoneDao> cacheProvider,
      Provider<app.ringtone.util.AppSession> appInfoProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public com.welmevan.funny.collections.data.repository.FavoriteRepository get() {
    return provide(module, serviceProvider.get(), cacheProvider.get(), appInfoProvider.get());
  }

  public static FavoriteRepository provide(RepositoryModule instance, ApiClient service,
      RingtoneDao cache, AppSession appInfo) {
    // Arguments go to the module in the order client, DAO, session, and the result passes through
    // ProvisionChecks.requireProvided.
    return ProvisionChecks.requireProvided(instance.provideRingtoneRepository(service, cache, appInfo));
  }
}

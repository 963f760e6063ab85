/*
 * Builds a RingtoneRepository2 by passing an ApiClient, a RingtoneDao and an AppSession to the
 * provideRingtoneRepository method of the RepositoryModule held here.
 */
package app.di;

import com.welmevan.funny.collections.data.network.ApiClient;
import com.welmevan.funny.collections.data.repository.RingtoneRepository2;

import app.dao.RingtoneDao;
import app.ringtone.util.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteRepositoryProvider implements Provider {
  /**
   * The one module instance used for every get(); only the three dependencies are looked up
   * through providers.
   */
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

  /**
   * Resolves the client, then the DAO, then the session on each call, so a fresh repository comes
   * from the module every time unless the module returns a shared one.
   */
  @Override
  public RingtoneRepository2 get() {
    return provide(module, serviceProvider.get(), cacheProvider.get(), appInfoProvider.get());
  }

  public static RingtoneRepository2 provide(RepositoryModule instance, ApiClient service,
      RingtoneDao cache, AppSession appInfo) {
    // Arguments go to the module in the order client, DAO, session, and the result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRingtoneRepository(service, cache, appInfo));
  }
}

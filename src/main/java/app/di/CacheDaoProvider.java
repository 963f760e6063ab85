/*
 * Obtains a CacheModelDao from NetworkModule.provideCacheDao, using the AppDatabase fetched from
 * its provider each time get() runs.
 */
package app.di;

import com.welmevan.funny.collections.data.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDaoProvider implements Provider {
  private final Provider<com.welmevan.funny.collections.data.db.AppDatabase> databaseProvider;

  public CacheDaoProvider(
      Provider<com.welmevan.funny.collections.data.db.AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public app.dao.CacheModelDao get() {
    return provide(databaseProvider.get());
  }

  /**
   * A null DAO from the module becomes a failure rather than a returned null.
   */
  public static app.dao.CacheModelDao provide(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCacheDao(database));
  }
}

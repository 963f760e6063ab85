/*
 * Obtains a SuggestionDao from the provideRingtoneDao method of the DatabaseModule held here,
 * using the AppDatabase fetched per get().
 */
package app.di;

import com.welmevan.funny.collections.data.db.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionDaoProvider implements Provider {
  private final app.di.DatabaseModule module;

  private final Provider<com.welmevan.funny.collections.data.db.AppDatabase> databaseProvider;

  public SuggestionDaoProvider(app.di.DatabaseModule module,
      Provider<com.welmevan.funny.collections.data.db.AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public app.dao.SuggestionDao get() {
    return provide(module, databaseProvider.get());
  }

  /**
   * A null DAO from the module fails in checkNotNullFromProvides instead of reaching callers.
   */
  public static app.dao.SuggestionDao provide(app.di.DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideRingtoneDao(database));
  }
}

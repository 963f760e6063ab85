/*
 * Builds an AppDatabase by asking the DatabaseModule instance held here to create one from the
 * Application drawn from its provider.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseProvider implements Provider {
  private final app.di.DatabaseModule module;

  private final Provider<android.app.Application> contextProvider;

  public AppDatabaseProvider(app.di.DatabaseModule module,
      Provider<android.app.Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.welmevan.funny.collections.data.db.AppDatabase get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Nothing is cached: each get() calls the module again, and a null database fails in
   * checkNotNullFromProvides instead of being returned.
   */
  public static com.welmevan.funny.collections.data.db.AppDatabase provide(
      app.di.DatabaseModule instance, android.app.Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}

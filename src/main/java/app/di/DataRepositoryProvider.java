/*
 * Builds a SetRingtoneRepository by calling provideLocalRepository on the RepositoryModule
 * instance given at construction, passing the Application drawn from its provider on each get().
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryProvider implements Provider {
  /**
   * Held directly rather than through a provider, so every get() goes to this same module object.
   */
  private final app.di.RepositoryModule module;

  private final Provider<android.app.Application> contextProvider;

  public DataRepositoryProvider(app.di.RepositoryModule module,
      Provider<android.app.Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Application again and asks the module for a repository; no instance is
   * kept here.
   */
  @Override
  public com.welmevan.funny.collections.data.repository.SetRingtoneRepository get() {
    return provide(module, contextProvider.get());
  }

  public static com.welmevan.funny.collections.data.repository.SetRingtoneRepository provide(
      app.di.RepositoryModule instance, android.app.Application context) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRepository(context));
  }
}

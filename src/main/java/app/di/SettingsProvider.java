/*
 * Creates AppSettings via AppModule.provideAppPreferencesHelper, using the Context taken from its
 * provider on each get(); null is rejected.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsProvider implements Provider {
  private final Provider<android.content.Context> contextProvider;

  public SettingsProvider(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public app.prefs.AppSettings get() {
    return provide(contextProvider.get());
  }

  public static app.prefs.AppSettings provide(android.content.Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppPreferencesHelper(context));
  }
}

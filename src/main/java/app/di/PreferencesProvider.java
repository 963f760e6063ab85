/*
 * Returns the NotificationLifecycle built by AppModule.provideSessionTimer, with no inputs; null
 * is rejected.
 */
package app.di;

import app.notify.NotificationLifecycle;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider {
  @Override
  public NotificationLifecycle get() {
    return provide();
  }

  public static NotificationLifecycle provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionTimer());
  }
}

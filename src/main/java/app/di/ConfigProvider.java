/*
 * Returns the AppSession from AppModule.provideAppSession, which needs no inputs; a null result is
 * rejected.
 */
package app.di;

import app.ringtone.util.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {
  @Override
  public AppSession get() {
    return provide();
  }

  public static AppSession provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppSession());
  }
}

/*
 * Produces a String from AppModule.provideAppId, using the AppSession resolved per get(); a null
 * result fails in checkNotNullFromProvides.
 */
package app.di;

import app.ringtone.util.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdProvider implements Provider {
  private final Provider<app.ringtone.util.AppSession> appInfoProvider;

  public DeviceIdProvider(Provider<app.ringtone.util.AppSession> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public String get() {
    return provide(appInfoProvider.get());
  }

  public static String provide(AppSession appInfo) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppId(appInfo));
  }
}

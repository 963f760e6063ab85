/*
 * Produces a RingtonePlayer from AppModule.provideEventDispatcher, given an EventTracker and an
 * AppSession. Both are resolved, tracker first, each time get() is called.
 */
package app.di;

import app.ringtone.util.AppSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
  private final Provider<app.analytics2.EventTracker> trackerProvider;

  private final Provider<app.ringtone.util.AppSession> appInfoProvider;

  public ServiceProvider(Provider<app.analytics2.EventTracker> trackerProvider,
      Provider<app.ringtone.util.AppSession> appInfoProvider) {
    this.trackerProvider = trackerProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public app.player.RingtonePlayer get() {
    return provide(trackerProvider.get(), appInfoProvider.get());
  }

  /**
   * The module result is checked with checkNotNullFromProvides, so a null player fails here.
   */
  public static app.player.RingtonePlayer provide(app.analytics2.EventTracker tracker,
      AppSession appInfo) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventDispatcher(tracker, appInfo));
  }
}

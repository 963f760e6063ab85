/*
 * Hands a Context and an EventTracker to AppModule.provideCommonInfoTracker to get a ConfigManager
 * typed on CommonInfo. get() resolves the context provider first, then the tracker provider. A
 * null ConfigManager fails in checkNotNullFromProvides.
 */
package app.di;

import app.config.ConfigManager;
import app.analytics2.EventTracker;

import com.welmevan.funny.collections.model.CommonInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ConfigManager from context and tracker, and each get() resolves both providers and
 * calls the module again.
 */
public final class CommonInfoProvider implements Provider {
  private final Provider<android.content.Context> contextProvider;

  private final Provider<app.analytics2.EventTracker> trackerProvider;

  public CommonInfoProvider(Provider<android.content.Context> contextProvider,
      Provider<app.analytics2.EventTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ConfigManager<CommonInfo> get() {
    return provide(contextProvider.get(), trackerProvider.get());
  }

  /**
   * Callable directly with already-resolved values; get() only adds the two provider lookups.
   */
  public static ConfigManager<CommonInfo> provide(android.content.Context context, EventTracker tracker) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommonInfoTracker(context, tracker));
  }
}

/*
 * Creates an EventTracker via AppModule.provideEventTrackingManager from a Context, a ContentType,
 * a ContentGroupType, an id and a media type. Each get() resolves all five providers before
 * calling the module, so nothing here is reused between calls. A null tracker is rejected.
 */
package app.di;

import app.analytics2.EventTracker;

import com.tp.tracking.event.ContentGroupType;
import com.tp.tracking.event.ContentType;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentSessionProvider implements Provider {
  private final Provider<android.content.Context> contextProvider;

  private final Provider<com.tp.tracking.event.ContentType> typeProvider;

  private final Provider<com.tp.tracking.event.ContentGroupType> groupTypeProvider;

  /**
   * Shares its type with mediaTypeProvider. Swapping the two at construction compiles but passes
   * the values in each other's places.
   */
  private final Provider<String> idProvider;

  private final Provider<String> mediaTypeProvider;

  public ContentSessionProvider(Provider<android.content.Context> contextProvider,
      Provider<com.tp.tracking.event.ContentType> typeProvider,
      Provider<com.tp.tracking.event.ContentGroupType> groupTypeProvider, Provider<String> idProvider,
      Provider<String> mediaTypeProvider) {
    this.contextProvider = contextProvider;
    this.typeProvider = typeProvider;
    this.groupTypeProvider = groupTypeProvider;
    this.idProvider = idProvider;
    this.mediaTypeProvider = mediaTypeProvider;
  }

  @Override
  public app.analytics2.EventTracker get() {
    return provide(contextProvider.get(), typeProvider.get(), groupTypeProvider.get(), idProvider.get(), mediaTypeProvider.get());
  }

  /**
   * Parameters go to the module unchanged and in the same order: context, type, groupType, id,
   * mediaType.
   */
  public static EventTracker provide(android.content.Context context, ContentType type,
      ContentGroupType groupType, String id, String mediaType) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventTrackingManager(context, type, groupType, id, mediaType));
  }
}

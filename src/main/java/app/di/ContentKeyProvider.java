/*
 * Produces an AdManager through AppModule.provideContentTracker from a Context, an EventTracker, a
 * ContentGroupType and two strings. Every get() resolves all five providers in constructor order
 * and calls the module again. A null result is rejected by checkNotNullFromProvides.
 */
package app.di;

import com.tp.tracking.event.ContentGroupType;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentKeyProvider implements Provider {
  private final Provider<android.content.Context> contextProvider;

  /**
   * Despite its name, this holds EventTracker values, which are passed second to the module.
   */
  private final Provider<app.analytics2.EventTracker> contentTypeProvider;

  private final Provider<com.tp.tracking.event.ContentGroupType> groupTypeProvider;

  /**
   * Both string providers share the type Provider<String>. Swapping them at construction still
   * compiles but exchanges the id and media type arguments.
   */
  private final Provider<String> idProvider;

  private final Provider<String> mediaTypeProvider;

  public ContentKeyProvider(Provider<android.content.Context> contextProvider,
      Provider<app.analytics2.EventTracker> contentTypeProvider,
      Provider<com.tp.tracking.event.ContentGroupType> groupTypeProvider, Provider<String> idProvider,
      Provider<String> mediaTypeProvider) {
    this.contextProvider = contextProvider;
    this.contentTypeProvider = contentTypeProvider;
    this.groupTypeProvider = groupTypeProvider;
    this.idProvider = idProvider;
    this.mediaTypeProvider = mediaTypeProvider;
  }

  @Override
  public app.ads2.AdManager get() {
    return provide(contextProvider.get(), contentTypeProvider.get(), groupTypeProvider.get(), idProvider.get(), mediaTypeProvider.get());
  }

  /**
   * Argument order matters: id is fourth and mediaType fifth in the module call.
   */
  public static app.ads2.AdManager provide(android.content.Context context,
      app.analytics2.EventTracker contentType, ContentGroupType groupType, String id,
      String mediaType) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentTracker(context, contentType, groupType, id, mediaType));
  }
}

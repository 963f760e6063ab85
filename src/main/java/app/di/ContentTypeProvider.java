/*
 * Provides the ContentType from AppModule.provideContentType, which takes no inputs; null is
 * rejected.
 */
package app.di;

import com.tp.tracking.event.ContentType;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentTypeProvider implements Provider {
  @Override
  public ContentType get() {
    return provide();
  }

  public static ContentType provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentType());
  }
}

/*
 * Supplies the ContentGroupType from AppModule.provideContentGroupType with no dependencies; it
 * calls the module on every get() and rejects null.
 */
package app.di;

import com.tp.tracking.event.ContentGroupType;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentGroupTypeProvider implements Provider {
  @Override
  public ContentGroupType get() {
    return provide();
  }

  public static ContentGroupType provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentGroupType());
  }
}

/*
 * Returns the string built by AppModule.provideMobileId from the Context resolved on each get();
 * null is rejected by checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserAgentProvider implements Provider {
  private final Provider<android.content.Context> contextProvider;

  public UserAgentProvider(Provider<android.content.Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provide(contextProvider.get());
  }

  public static String provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMobileId(context));
  }
}

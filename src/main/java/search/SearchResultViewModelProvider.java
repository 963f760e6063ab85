/*
 * Provider whose get() returns SearchResultViewModelName's string after Dagger's
 * checkNotNullFromProvides, which rejects null.
 */
package search;

import javax.inject.Provider;

public final class SearchResultViewModelProvider implements Provider {
  public static String className() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        SearchResultViewModelName.className());
  }

  @Override
  public Object get() {
    return className();
  }
}

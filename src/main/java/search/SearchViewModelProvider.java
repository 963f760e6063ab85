/*
 * Provider exposing SearchViewModelName's class name through className() and get(), both passed
 * through Dagger's null check.
 */
package search;

import javax.inject.Provider;

public final class SearchViewModelProvider implements Provider {
  public static String className() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        SearchViewModelName.className());
  }

  @Override
  public Object get() {
    return className();
  }
}

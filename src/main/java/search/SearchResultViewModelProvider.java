package search;

import javax.inject.Provider;

/**
 * get() returns the class-name string from className(), not a view model instance.
 */
public final class SearchResultViewModelProvider implements Provider {
  public static String className() {
    return ef.b_2.c(
        SearchResultViewModelName.className());
  }

  @Override
  public Object get() {
    return className();
  }
}

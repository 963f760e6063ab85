/*
 * Returns a constant, fully qualified view model class name string.
 */
package search;

public final class SearchResultViewModelName {
  public static String className() {
    return "com.welmevan.funny.collections.ui.search.SearchResultViewModel";
  }
}

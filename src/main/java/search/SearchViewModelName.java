/*
 * Returns the same fully qualified class name string on every call.
 */
package search;

public final class SearchViewModelName {
  public static String className() {
    return "com.welmevan.funny.collections.ui.search.SearchViewModel";
  }
}

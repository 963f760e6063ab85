package app.mylist;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel} in the component's view model map: its fully qualified name.
 */
public final class MyListViewModelKeyProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel");
  }
}

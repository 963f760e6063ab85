package home;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.home.HomeViewModel} in the component's view model map: its fully qualified name.
 */
public final class HomeViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.home.HomeViewModel");
  }
}

package telrilin;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.request.RequestViewModel} in the component's view model map: its fully qualified name.
 */
public final class RequestViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.request.RequestViewModel");
  }
}

package profile;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.profile.ProfileViewModel} in the component's view model map: its fully qualified name.
 */
public final class ProfileViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.profile.ProfileViewModel");
  }
}

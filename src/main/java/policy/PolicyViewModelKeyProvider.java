package policy;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.policy.PolicyViewModel} in the component's view model map: its fully qualified name.
 */
public final class PolicyViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.policy.PolicyViewModel");
  }
}

package content;

import policy.PolicyFragment;

/**
 * Injects a {@link PolicyFragment}; the fragment component implements it.
 */
public interface ContentFragmentInjector {
    void inject2(PolicyFragment policyFragment);
}

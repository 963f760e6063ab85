package content;

import privacy.PrivacyFragment;

/**
 * Injects a {@link PrivacyFragment}; the fragment component implements it.
 */
public interface ContentFragmentInjector {
    void inject2(PrivacyFragment privacyFragment);
}

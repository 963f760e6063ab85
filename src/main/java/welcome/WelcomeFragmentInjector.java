package welcome;

import app.welcome.WelcomeFragment;

/**
 * Injects a {@link WelcomeFragment}; the fragment component implements it.
 */
public interface WelcomeFragmentInjector {
    void inject2(WelcomeFragment welcomeFragment);
}

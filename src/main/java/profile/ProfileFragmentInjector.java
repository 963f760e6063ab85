package profile;

/**
 * Injects a {@link ProfileFragment}; the fragment component implements it.
 */
public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}

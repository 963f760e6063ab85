package home;

/**
 * Injects a {@link HomeFragment}; the fragment component implements it.
 */
public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}

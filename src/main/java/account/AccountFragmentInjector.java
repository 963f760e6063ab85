package account;

/**
 * Injects a {@link InfoAccountFragment}; the fragment component implements it.
 */
public interface AccountFragmentInjector {
    void inject(InfoAccountFragment infoAccountFragment);
}

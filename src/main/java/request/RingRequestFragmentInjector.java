package request;

import telrilin.RequestRingFragment;

/**
 * Injects a {@link RequestRingFragment}; the fragment component implements it.
 */
public interface RingRequestFragmentInjector {
    void inject5(RequestRingFragment requestRingFragment);
}

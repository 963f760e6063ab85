package com.welmevan.funny.collections.ui.detail;

/**
 * Injects the dependencies of a {@link DetailFragment}.
 */
public interface DetailFragmentComponent {
    /**
     * Implemented by the generated component. It is called once per fragment from injectIfNeeded.
     */
    void injectFragment(DetailFragment fragment);
}

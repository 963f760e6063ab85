package com.welmevan.funny.collections.ui.detail;

/**
 * Injects the dependencies of a {@link DetailActivity}.
 */
public interface DetailActivityComponent {
    /**
     * Implemented by the generated component. It is called once per activity from injectIfNeeded.
     */
    void injectActivity(DetailActivity activity);
}

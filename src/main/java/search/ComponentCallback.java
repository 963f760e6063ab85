package search;

/**
 * Injects dependencies into a {@link SearchFragment}.
 */
public interface ComponentCallback {
    /**
     * HiltFragment casts generatedComponent() to this type and calls it exactly once per fragment.
     */
    void injectComponent(SearchFragment searchFragment);
}

package search;

/**
 * Injects dependencies into a {@link SearchResultFragment}.
 */
public interface ViewInjector {
    /**
     * HiltViewFragment casts generatedComponent() to this type and calls it once per fragment.
     */
    void injectViewModelComponent(SearchResultFragment searchResultFragment);
}

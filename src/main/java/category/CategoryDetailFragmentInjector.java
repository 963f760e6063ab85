package category;

import ui.category.detail.CategoryDetailFragment;

/**
 * Injects a {@link CategoryDetailFragment}; the fragment component implements it.
 */
public interface CategoryDetailFragmentInjector {
    void inject3(CategoryDetailFragment categoryDetailFragment);
}

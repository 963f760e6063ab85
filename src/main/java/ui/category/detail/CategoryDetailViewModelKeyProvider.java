package ui.category.detail;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel} in the component's view model map: its fully qualified name.
 */
public final class CategoryDetailViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel");
  }
}

package category;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.category.CategoryViewModel} in the component's view model map: its fully qualified name.
 */
public final class CategoryViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.category.CategoryViewModel");
  }
}

package ui.collectiondetail;

import dagger.internal.Preconditions;

/**
 * The key of {@link com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel} in the component's view model map: its fully qualified name.
 */
public final class CollectionDetailViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.welmevan.funny.collections.ui.home.collection.CollectionDetailViewModel");
  }
}

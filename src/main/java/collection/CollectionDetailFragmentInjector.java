package collection;

import ui.collectiondetail.CollectionDetailFragment;

/**
 * Injects a {@link CollectionDetailFragment}; the fragment component implements it.
 */
public interface CollectionDetailFragmentInjector {
    void inject(CollectionDetailFragment collectionDetailFragment);
}

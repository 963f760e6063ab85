package listing;

import collection.CollectionFragment;

/**
 * Injects a {@link CollectionFragment}; the fragment component implements it.
 */
public interface ListFragmentInjector {
    void inject3(CollectionFragment collectionFragment);
}

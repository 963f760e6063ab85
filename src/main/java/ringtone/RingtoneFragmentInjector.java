package ringtone;

import collection.CollectionFragment;

/**
 * Injects a {@link CollectionFragment}; the fragment component implements it.
 */
public interface RingtoneFragmentInjector {
    void inject(CollectionFragment collectionFragment);
}

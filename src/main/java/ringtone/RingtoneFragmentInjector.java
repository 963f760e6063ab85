package ringtone;

import category.TopicFragment;

/**
 * Injects a {@link TopicFragment}; the fragment component implements it.
 */
public interface RingtoneFragmentInjector {
    void inject(TopicFragment topicFragment);
}

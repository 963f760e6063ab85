package app.mylist;

/**
 * Injects a {@link MyListFragment}; the fragment component implements it.
 */
public interface FragmentInjector {
    void inject(MyListFragment myListFragment);
}

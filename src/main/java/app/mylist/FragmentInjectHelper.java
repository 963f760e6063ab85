package app.mylist;

import app.ads2.AdManager;

/**
 * Sets the injected fields of {@link MyListFragment}; each field must stay non-private.
 */
public final class FragmentInjectHelper {
  public static void bindManager(MyListFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}

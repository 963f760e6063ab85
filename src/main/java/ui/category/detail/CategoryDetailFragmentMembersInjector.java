package ui.category.detail;

import app.ads2.AdManager;

/**
 * Sets the injected fields of {@link CategoryDetailFragment}; each field must stay non-private.
 */
public final class CategoryDetailFragmentMembersInjector {
  public static void injectAdManager(CategoryDetailFragment instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}

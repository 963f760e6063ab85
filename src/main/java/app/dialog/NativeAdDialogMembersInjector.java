package app.dialog;

import app.ads2.AdManager;
import app.analytics2.EventTracker;

/**
 * Sets the injected fields of {@link NativeAdDialog}; each field must stay non-private.
 */
public final class NativeAdDialogMembersInjector {
  public static void injectAdManager(NativeAdDialog instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectEventTracker(NativeAdDialog instance, EventTracker eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}

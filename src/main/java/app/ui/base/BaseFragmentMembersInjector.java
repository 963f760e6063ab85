/*
 * Static setters for three injected BaseFragment fields. The tracker argument goes into the field
 * named eventTrackingManager, and each call overwrites whatever the field held before.
 */
package app.ui.base;

import app.analytics2.EventTracker;
import app.player.RingtonePlayer;
import app.ringtone.util.AppSession;

/**
 * Sets the injected fields of {@link BaseFragment}; each field must stay non-private.
 */
public final class BaseFragmentMembersInjector {
  public static void injectRingtonePlayer(BaseFragment<?, ?> instance, RingtonePlayer ringtonePlayer) {
    instance.ringtonePlayer = ringtonePlayer;
  }

  public static void injectEventTracker(BaseFragment<?, ?> instance, EventTracker eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }

  public static void injectAppSession(BaseFragment<?, ?> instance, AppSession appSession) {
    instance.appSession = appSession;
  }
}

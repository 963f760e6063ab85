/*
 * Static setters for three injected BaseActivity fields. Each one writes its argument straight
 * into the field, replaces any earlier value, and accepts any type arguments of BaseActivity.
 */
package app.ui.base;

import app.ads2.AdManager;
import app.player.RingtonePlayer;
import app.ringtone.util.AppSession;

/**
 * Sets the injected fields of {@link BaseActivity}; each field must stay non-private.
 */
public final class BaseActivityMembersInjector {
  public static void injectRingtonePlayer(BaseActivity<?, ?> instance, RingtonePlayer ringtonePlayer) {
    instance.ringtonePlayer = ringtonePlayer;
  }

  public static void injectAdManager(BaseActivity<?, ?> instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAppSession(BaseActivity<?, ?> instance, AppSession appSession) {
    instance.appSession = appSession;
  }
}

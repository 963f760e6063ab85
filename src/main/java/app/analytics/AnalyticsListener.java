/*
 * Receives connector messages, takes the event name and its params Bundle from the extras, and
 * passes each event to one of two receivers according to the params' "_o" origin. Both receivers
 * are set from outside after construction. While a receiver is null, events meant for it are
 * dropped.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import connector.EventConnector;

import events.EventReceiver;

import logging.SdkLogger;

import java.util.Locale;

/** Connector that routes analytics events to the appropriate destination listener. */
class AnalyticsListener implements EventConnector.MessageListener {

  /**
   * Gets every event whose params do not carry origin "clx"; while it is null, those events are
   * discarded.
   */
  private EventReceiver analyticsReceiver;

  /**
   * Gets only events whose params carry origin "clx".
   */
  private EventReceiver crashlyticsReceiver;

  private static void dispatch(@Nullable EventReceiver receiver,
                                       @NonNull String name,
                                       @NonNull Bundle payload) {
    if (receiver == null) {
      return;
    }

    receiver.onEvent(name, payload);
  }

  /** Routes an event to Crashlytics when originated there, otherwise to Analytics. */
  private void routeEvent(@NonNull String name, @NonNull Bundle payload) {
    // Calling equals on the literal tolerates a missing "_o" key. For example, params without "_o"
    // go to analyticsReceiver, and "_o" = "clx" goes to crashlyticsReceiver.
    boolean fromCrashlytics = "clx".equals(payload.getString("_o"));
    EventReceiver receiver = fromCrashlytics ? crashlyticsReceiver : analyticsReceiver;
    dispatch(receiver, name, payload);
  }

  @Override
  public void onMessage(int messageEventId, @Nullable Bundle bundle) {
    SdkLogger.getInstance().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
        messageEventId, bundle));

    // A message with no extras, or with no "name" string, is ignored after the verbose log.
    if (bundle == null) {
      return;
    }

    String eventName = bundle.getString("name");
    if (eventName == null) {
      return;
    }

    Bundle params = bundle.getBundle("params");
    // Missing params become an empty Bundle, so routeEvent never reads from null and the event
    // still reaches the analytics receiver.
    if (params == null) {
      params = new Bundle();
    }

    routeEvent(eventName, params);
  }

  public void setAnalyticsReceiver(@Nullable EventReceiver receiver) {
    analyticsReceiver = receiver;
  }

  public void setCrashlyticsReceiver(@Nullable EventReceiver receiver) {
    crashlyticsReceiver = receiver;
  }
}

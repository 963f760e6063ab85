/*
 * Routes lifecycle events from an observed owner to AppOpenAdManager. Only the ON_CREATE event
 * triggers its onApplicationBecameActive; every other event, and the any-event pass, is ignored.
 */
package com.welmevan.funny.collections.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenAdManager mReceiver;

    AppOpenAdManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
        this.mReceiver = appOpenAdManager;
    }

    @Override
    public void callMethods(LifecycleOwner iLifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // The any-event pass is skipped because no receiver method listens to every event, and
        // specific events arrive in their own call with onAny false.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the method runs only if the logger approves this method name,
            // which keeps it from running twice for one event; without a logger it always runs.
            if (!hasLogger || methodCallsLogger.approveCall("onApplicationBecameActive", 1)) {
                this.mReceiver.onApplicationBecameActive();
            }
        }
    }
}

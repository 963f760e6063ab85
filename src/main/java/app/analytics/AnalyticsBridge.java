/*
 * Connects a deferred analytics connector to event handlers and an event sink. Until the connector
 * arrives, handlers go to a placeholder registry and are also queued, and events go to a
 * placeholder logger. When the connector becomes available, an AnalyticsListener is registered
 * under origin "clx", or "crash" as a fallback. If that works, a ForwardingEventReceiver and a 500
 * ms TimedEventLogger are swapped in under the object's lock. The sink and registrar handed out by
 * the getters look up the current field on every call, so they follow that swap.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import connector.EventConnector;

import deferred.DeferredValue;
import deferred.ValueSource;

import events.ConnectorEventLogger;
import events.EventLogger;
import events.ForwardingEventReceiver;
import events.PlaceholderEventLogger;
import events.TimedEventLogger;

import handlers.EventHandler;
import handlers.HandlerRegistry;
import handlers.PlaceholderHandlerRegistry;

import logging.SdkLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Connects to Firebase Analytics once it becomes available and routes its events to the registered
 * handlers and the event sink.
 */
public class AnalyticsBridge {

    /**
     * Only its whenAvailable callback is used, and only from the constructor through
     * registerListener.
     */
    private final DeferredValue<EventConnector> analyticsProvider;
    /**
     * Starts as the registry passed to the constructor and is replaced by the
     * ForwardingEventReceiver after a successful registration; it is checked and replaced only
     * under the object's lock.
     */
    private volatile HandlerRegistry listenerRegistry;
    /**
     * Every handler added while the registry is still a PlaceholderHandlerRegistry; these are
     * copied into the real dispatcher when the connector arrives.
     */
    private final List<EventHandler> pendingListeners;
    /**
     * forwardEvent reads this without a lock, so the volatile write in onAnalyticsAvailable is
     * what sends later events to the timed logger.
     */
    private volatile EventLogger eventSink;

    /**
     * With these defaults, events go to a PlaceholderEventLogger and handlers to a
     * PlaceholderHandlerRegistry until the connector is ready.
     */
    public AnalyticsBridge(DeferredValue<EventConnector> provider) {
        this(provider, new PlaceholderHandlerRegistry(), new PlaceholderEventLogger());
    }

    /** Observe the Firebase Analytics connector so we can hook into analytics events as soon as available. */
    private void registerListener() {
        analyticsProvider.whenAvailable(connector -> onAnalyticsAvailable(connector));
    }

    /** Forwards an event to the current sink. */
    private void forwardEvent(String eventName, Bundle params) {
        eventSink.logEvent(eventName, params);
    }

    /** Registers a listener so subscribers queued before connector availability are delivered later. */
    private void addListener(EventHandler listener) {
        synchronized (this) {
            // The check and the add share the lock with the swap in onAnalyticsAvailable. A
            // handler is therefore either queued before the copy or registered directly with the
            // new dispatcher, and none falls between the two.
            if (listenerRegistry instanceof PlaceholderHandlerRegistry) {
                pendingListeners.add(listener);
            }
            // Runs for every handler, including queued ones, so the current registry, placeholder
            // or real, also receives it.
            listenerRegistry.register(listener);
        }
    }

    /** Initializes dispatch + Crashlytics listeners once the Firebase Analytics connector becomes ready. */
    private void onAnalyticsAvailable(ValueSource connector) {
        SdkLogger.getInstance().debug("AnalyticsConnector now available.");
        EventConnector analyticsConnector = (EventConnector) connector.get();
        ConnectorEventLogger analyticsBridge = new ConnectorEventLogger(analyticsConnector);
        AnalyticsListener analyticsListener = new AnalyticsListener();

        // A null registration means both origins were refused, and then nothing is swapped.
        if (registerCrashlyticsListener(analyticsConnector, analyticsListener) != null) {
            SdkLogger.getInstance().debug("Registered Firebase Analytics listener.");
            ForwardingEventReceiver dispatch = new ForwardingEventReceiver();
            TimedEventLogger timedDispatch = new TimedEventLogger(analyticsBridge, 500, TimeUnit.MILLISECONDS);

            // Copying the queue and publishing the new registry and sink happen in one locked
            // block, so addListener cannot run in between.
            synchronized (this) {
                for (EventHandler listener : pendingListeners) {
                    dispatch.register(listener);
                }

                // Per AnalyticsListener.routeEvent, events whose params lack "_o" = "clx" reach
                // the handlers, and events with that origin reach the timed logger.
                analyticsListener.setAnalyticsReceiver(dispatch);
                analyticsListener.setCrashlyticsReceiver(timedDispatch);
                listenerRegistry = dispatch;
                eventSink = timedDispatch;
            }
        } else {
            // The registry and sink stay as the placeholders, and the queued handlers are never
            // moved to a dispatcher.
            SdkLogger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /** Attempts to register the Crashlytics origin listener, falling back to the older origin name. */
    private static EventConnector.Registration registerCrashlyticsListener(@NonNull EventConnector connector,
                                                                           @NonNull AnalyticsListener listener) {
        // Tries origin "clx" first and falls back to "crash"; the result is null only when both
        // are refused.
        EventConnector.Registration registration = connector.registerListener("clx", listener);

        if (registration == null) {
            SdkLogger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registration = connector.registerListener("crash", listener);
            if (registration != null) {
                SdkLogger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved "
                    + "performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }

        return registration;
    }

    /**
     * The returned lambda reads eventSink on each call, so a sink obtained before the connector
     * arrives later logs through the timed logger.
     */
    public EventLogger getEventSink() {
        return this::forwardEvent;
    }

    /**
     * Like getEventSink, this goes through addListener on every call, so it stays valid across the
     * registry swap.
     */
    public HandlerRegistry getListenerRegistrar() {
        return this::addListener;
    }

    public AnalyticsBridge(DeferredValue<EventConnector> provider, @NonNull HandlerRegistry registry,
                           @NonNull EventLogger sink) {
        analyticsProvider = provider;
        listenerRegistry = registry;
        pendingListeners = new ArrayList<>();
        eventSink = sink;
        // Runs after every field is assigned, so onAnalyticsAvailable finds the queue and
        // placeholders in place even if the callback fires immediately.
        registerListener();
    }
}

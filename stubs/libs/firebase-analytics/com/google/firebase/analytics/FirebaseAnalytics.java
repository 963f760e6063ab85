package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), for local runs and
 * tests. It sends nothing: each logged event is written to the log under "FirebaseAnalytics" and
 * kept, in order, in getLoggedEvents().
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        Log.i("FirebaseAnalytics", "Logging event: " + name + ", params: " + copy);
        loggedEvents.add(Pair.create(name, copy));
    }

    /** The events logged so far in this process, oldest first (name, parameters). */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }
}

// Stand-in for Firebase Analytics: events are kept in memory (and written to the log) instead of
// being sent; not the real SDK.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** The events logged so far, oldest first: name and parameters. */
    public static final List<Logged> events = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Logged(name, params == null ? new Bundle() : new Bundle(params)));
        }
        Log.d("FirebaseAnalytics", name + " " + params);
    }

    public static final class Logged {
        public final String name;
        public final Bundle params;

        Logged(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {}
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {}
    }
}

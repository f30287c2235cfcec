// Stand-in for Firebase Remote Config: there is no server, so every fetch succeeds with nothing new,
// getString gives "" and getBoolean false for every key, unless a test put a value in
// serverValues; not the real SDK.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Values a test's own call puts "on the server"; fetchAndActivate makes them active. */
    public static final Map<String, String> serverValues = new HashMap<>();

    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Answers true when the fetch brought new values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(serverValues);
        active.clear();
        active.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.get(key));
    }
}

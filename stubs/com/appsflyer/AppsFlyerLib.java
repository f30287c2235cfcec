// Stand-in for the AppsFlyer SDK: nothing is sent; ad revenue reports are kept in memory; not the
// real SDK.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** The ad revenue reports sent so far, oldest first. */
    public static final List<Map<String, Object>> adRevenues = new ArrayList<>();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        // The dev key and listener are ignored here; the real init sets the SDK up with both.
        return this;
    }

    public void start(Context context) {}

    public void sendAdRevenue(Context context, Map<String, Object> data) {
        synchronized (adRevenues) {
            adRevenues.add(new HashMap<>(data));
        }
    }
}

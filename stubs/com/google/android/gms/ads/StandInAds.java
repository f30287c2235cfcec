// Stand-in for the AdMob SDK: test switches of the ad stand-ins (AdMob and AppLovin MAX); not part of any real SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every load is answered on the main looper with a placeholder ad, unless a test named its ad unit
 * (or "*" for all units) in {@link #failingUnits}. {@link #requests} lists the units asked for, in order.
 */
public final class StandInAds {
    public static final Set<String> failingUnits = new HashSet<>();
    public static final List<String> requests = new ArrayList<>();

    private StandInAds() {}

    public static void reset() {
        failingUnits.clear();
        requests.clear();
    }

    /** Records the request and answers it later on the main looper: onFill, or onFail when the unit fails. */
    public static void answer(String adUnitId, Runnable onFill, Runnable onFail) {
        requests.add(adUnitId);
        boolean fails = failingUnits.contains("*") || failingUnits.contains(adUnitId);
        new Handler(Looper.getMainLooper()).post(fails ? onFail : onFill);
    }

    /** A full-screen placeholder ad shows, pays a little, rewards (if given) and closes at once. */
    public static void showFullScreen(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (paid != null) paid.onPaidEvent(new AdValue(1000L, "USD"));
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}

// Stand-in for the AdMob SDK; not the real SDK.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}

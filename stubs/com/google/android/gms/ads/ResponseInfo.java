// Stand-in for the AdMob SDK: which adapter filled the placeholder ad; not the real SDK.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public static final ResponseInfo PLACEHOLDER = new ResponseInfo();

    private ResponseInfo() {}

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}

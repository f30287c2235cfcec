// Stand-in for the AppsFlyer SDK: event parameter names; not the real SDK.
package com.appsflyer;

public final class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
    public static final String AD_REVENUE_AD_TYPE = "af_adrev_ad_type";
    public static final String AD_REVENUE_NETWORK_NAME = "af_adrev_network_name";
    public static final String AD_REVENUE_PLACEMENT_ID = "af_adrev_placement_id";

    private AFInAppEventParameterName() {}
}

// Stand-in for the AppsFlyer SDK: receiver of attribution results, which never come here; not the
// real SDK.
package com.appsflyer;

/**
 * This is empty here; the real interface declares the conversion and attribution callbacks.
 */
public interface AppsFlyerConversionListener {}

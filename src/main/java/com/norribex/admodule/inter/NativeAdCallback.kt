/*
 * Callbacks that report a native ad's load result and, once it is shown, its clicks and display
 * failures.
 */
package com.norribex.admodule.inter

import com.norribex.admodule.view.CemNativeAdView

interface NativeAdCallback {
    fun onNativeLoaded(cemNativeAdView: CemNativeAdView)

    fun onNativeFailed(errorCode: String?)
}

interface NativeAdShowCallback {
    fun onNativeClick()

    fun onNativeFailed(message: String?)
}

package com.norribex.admodule.ext

import com.norribex.admodule.inter.InterstitialShowCallback

/**
 * State shared between the ad managers and the full-screen native screens they launch.
 */
object CallbackHolder {
    // Set when a collapsible native was clicked; the next return to the app shows no app-open ad.
    var nativeCollapsibleClick: Boolean = false

    // True while NativeFullScreenDialog shows; no app-open ad shows over it.
    var nativeFull: Boolean = false

    // Run when NativeFullScreenDialog closes.
    var onCallBack: (() -> Unit)? = null

    // Told of the fake interstitial / app-open screens' show, click and dismiss.
    var listener: InterstitialShowCallback? = null
}

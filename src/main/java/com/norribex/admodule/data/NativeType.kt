/*
 * String values for the nativeType field of NativeConfig; the strings must match those in the
 * remote JSON.
 */
package com.norribex.admodule.data

enum class NativeType(val nativeType: String) {
    NORMAL("normal"),
    // Shown expanded in a popup at the bottom of the screen, then collapsed into the container.
    COLLAPSIBLE("collapsible"),
}

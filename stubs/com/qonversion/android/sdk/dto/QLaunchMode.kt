// Stand-in for the Qonversion SDK: launch modes; not the real SDK.
package com.qonversion.android.sdk.dto

enum class QLaunchMode {
    Analytics,
}

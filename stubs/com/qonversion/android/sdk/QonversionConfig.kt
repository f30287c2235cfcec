// Stand-in for the Qonversion SDK: start-up settings, which the stand-in does not act on; not the
// real SDK.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor() {
    class Builder(context: Context, projectKey: String, launchMode: QLaunchMode) {
        fun build() = QonversionConfig()
    }
}

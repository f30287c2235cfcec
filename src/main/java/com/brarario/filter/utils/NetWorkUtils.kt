/*
 * Two static helpers: a connectivity check delegated to a NetworkHelper built on each call, and an
 * SDK level test.
 */
package com.brarario.filter.utils

import android.content.Context
import android.os.Build
import com.brarario.filter.data.utils.NetworkHelper

object NetWorkUtils {
    fun isNetworkConnected(context: Context): Boolean = NetworkHelper(context).isNetworkConnected()
}

object VersionUtils {
    fun hasMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

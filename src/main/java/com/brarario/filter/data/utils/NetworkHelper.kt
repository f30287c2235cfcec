/*
 * Answers whether the device's active network claims internet access, and gives false when there
 * is no network or no connectivity service. The capability means the network is meant to reach the
 * internet, not that this was verified.
 */
package com.brarario.filter.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkHelper @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * True when the active network offers internet access.
     */
    fun isNetworkConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}

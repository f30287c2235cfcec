/*
 * Application class set up for Hilt injection; on process start it first sets up the app-open
 * manager with this application, then the ad manager singleton with the context and revenue
 * reporting.
 */
package com.brarario.filter

import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.CemAppOpenManager

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CemApplication : Hilt_CemApplication() {
    override fun onCreate() {
        super.onCreate()
        initAppOpen()
        initAdManager()
    }

    private fun initAppOpen() {
        CemAppOpenManager.initAppOpenManager(this)
    }

    private fun initAdManager() {
        // The `apply` block runs on the ad manager singleton, so `initContextAdManager` is a call
        // on that instance.
        CemAdManager.getInstance().apply {
            initContextAdManager(applicationContext)
            CemAdManager.getInstance().initAppFlyerRevenue(this@CemApplication)
        }
    }
}

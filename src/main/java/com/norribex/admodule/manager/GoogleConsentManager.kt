/*
 * Keeps one process-wide consent state for ads. A debug consent request is made as if the device
 * were in the EEA, and it stores the platform's ConsentInformation; isRequestAds then reads from
 * that object whether ads may be requested. The request first updates the consent info. On success
 * it loads and shows the form only when one is required, and each path ends by calling onComplete
 * with its error or with null.
 */
package com.norribex.admodule.manager

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * GDPR consent through Google's User Messaging Platform.
 */
class GoogleConsentManager private constructor() {
    /**
     * Null until gatherConsentDebugWithGeography runs. It is set before the update request is
     * sent, so isRequestAds reads from it even while that request is still pending.
     */
    private var consentInformation: ConsentInformation? = null

    /**
     * False until consent was asked for; then whatever the platform allows.
     */
    val isRequestAds: Boolean
        get() = consentInformation?.canRequestAds() == true

    /**
     * Asks for consent as a user in the EEA would be asked (debug geography) on the test device
     * given, shows the form if one is required, and then calls onComplete with the error, or null.
     */
    fun gatherConsentDebugWithGeography(
        activity: Activity,
        hashDeviceIdTest: String,
        appId: String?,
        onComplete: (FormError?) -> Unit,
    ) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(hashDeviceIdTest)
            .build()
        // The AdMob app id is set only when one is given; with null the builder keeps its default.
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .apply { appId?.let { setAdMobAppId(it) } }
            .build()
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        information.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError -> onComplete(formError) }
        }, { requestError -> onComplete(requestError) })
    }

    companion object {
        /**
         * Created on first use by lazy, which synchronizes by default, so every caller shares one
         * instance and one consentInformation.
         */
        private val INSTANCE by lazy { GoogleConsentManager() }

        @JvmStatic
        fun getInstance(): GoogleConsentManager = INSTANCE
    }
}

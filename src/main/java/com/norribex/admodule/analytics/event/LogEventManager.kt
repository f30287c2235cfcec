/*
 * Logs Firebase Analytics events and does nothing when the context is null. Event names and
 * parameter keys pass through validName before logging. The screen name value is sent unchanged.
 */
package com.norribex.admodule.analytics.event

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object LogEventManager {
    // Firebase Analytics drops names longer than 40 characters or with other characters than
    // letters, digits and underscores.
    private const val MAX_NAME_LENGTH = 40
    private val INVALID_CHARS = Regex("[^A-Za-z0-9_]")

    fun logEventScreenView(context: Context?, screenName: String) {
        context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
        )
    }

    fun logEventAndParams(context: Context?, eventName: String, params: Map<String, String?>? = null) {
        context ?: return
        // Example: the key "ad-click time" becomes "ad_click_time"; two keys that map to the same
        // name keep only the later value.
        val bundle = bundleOf(*params.orEmpty().map { (key, value) -> validName(key) to value }.toTypedArray())
        FirebaseAnalytics.getInstance(context).logEvent(validName(eventName), bundle)
    }

    /**
     * Characters are replaced before the cut, so the result is at most 40 characters long.
     */
    private fun validName(name: String): String = name.replace(INVALID_CHARS, "_").take(MAX_NAME_LENGTH)
}

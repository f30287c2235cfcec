/*
 * Reads remote configuration through Firebase's default FirebaseRemoteConfig instance. fetchConfig
 * refreshes the values once, while getString and getBoolean return whatever is active when they
 * are called. Reads made before a fetch completes therefore see earlier or default values.
 */
package com.norribex.admodule.analytics.config.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Remote flags and the remote ads config. A key with no remote value reads as "" or false.
 */
object FirebaseRemoteManager {
    /**
     * A getter, so each use asks Firebase for its default instance.
     */
    private val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    /**
     * Fetches and activates once, emits whether that succeeded, then completes; a failed or
     * offline fetch emits false, so collectors always go on.
     */
    fun fetchConfig(): Flow<Boolean> = callbackFlow {
        // The listener runs on the thread that completes the task, not on the main looper.
        remoteConfig.fetchAndActivate().addOnCompleteListener({ it.run() }) { task ->
            trySend(task.isSuccessful)
            // Closing after the single send ends the flow, which also releases awaitClose below;
            // without awaitClose, callbackFlow fails.
            close()
        }
        awaitClose()
    }

    fun getString(key: String): String? = remoteConfig.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)
}

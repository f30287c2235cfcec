/*
 * Keeps one shared ad configuration for the whole app and decides whether ads are on. fetchConfig
 * waits for a remote config fetch and reads the JSON stored under the remote key. It caches that
 * JSON when it is non-empty, parses the chosen source into the in-memory AdManager and emits true.
 * Until that first parse, adManagement re-parses the cached JSON on every read. isEnable combines
 * this config with the VIP flag from the same DataSaveManager store.
 */
package com.norribex.admodule.manager

import android.content.Context
import android.util.Log
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.data.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ConfigManager private constructor() {
    private var _adManagement: AdManager? = null

    val adManagement: AdManager?
        get() {
            // The parsed cache is not stored, so each read before a fetch completes parses again.
            return _adManagement ?: AdManager.fromJson(dataSave.cacheConfig)
        }

    val isEnable: Boolean
        get() {
            val isEnableConfig = adManagement?.isEnable()
            // A null config counts as disabled, and VIP users never get ads even when the config
            // enables them.
            return isEnableConfig == true && !dataSave.isVip
        }

    private val dataSave:DataSaveManager get() = DataSaveManager.singleInstance

    var delayDismissInter: Long = 300L

    var delayDismissReward: Long = 300L

    fun setTimeDelayDismissInter(timeDelayDismissInter: Long) {
        this.delayDismissInter = timeDelayDismissInter
    }

    fun setTimeDelayDismissReward(timeDelayDismissReward: Long) {
        this.delayDismissReward = timeDelayDismissReward
    }

    fun fetchConfig(
        context: Context,
        remoteKey: String?,
        fileLocal: String
    ): Flow<Boolean> {
        return channelFlow {
            FirebaseRemoteManager.fetchConfig()
                .collectLatest {
                    var dataJson: String? =
                        FirebaseRemoteManager.getString(remoteKey ?: "")

                    if (!dataJson.isNullOrEmpty()) {
                        // The remote value is cached even in debug mode, so a later non-debug run
                        // can still use it.
                        dataSave.setCacheConfig(dataJson)
                    }

                    // Debug mode uses the bundled test config; otherwise fall back remote -> cache -> local asset
                    if (dataSave.configDebug) {
                        dataJson = loadData(context.applicationContext, ADS_CONFIG_TEST)
                    } else {
                        if (dataJson.isNullOrEmpty()) {
                            dataJson =
                                dataSave.cacheConfig
                                    .takeIf { !it.isNullOrEmpty() }
                                    ?: loadData(
                                        context.applicationContext,
                                        fileLocal,
                                    )
                        }
                    }

                    // If remote, cache and asset all come up empty, fromJson receives the empty
                    // string returned by loadData.
                    _adManagement = AdManager.fromJson(dataJson)

                    Log.d(TAG, "fetchConfig: " + _adManagement)
                    send(true)
                }
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }


    /**
     * Returns the empty string on any read failure, such as a missing asset, after printing the
     * stack trace.
     */
    private fun loadData(context: Context, fileConfigLocal: String): String {
        var json = ""
        try {
            json =
                context.assets.open(fileConfigLocal).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    companion object {
        val singleInstance: ConfigManager
            get() = SingleHolder.INSTANCE

        private const val ADS_CONFIG_TEST = "and_config_test.json"
        val TAG: String = ConfigManager::class.java.simpleName
    }

    /**
     * The instance is created when singleInstance is first read, and JVM class initialization
     * creates it once.
     */
    private object SingleHolder {
        val INSTANCE: ConfigManager = ConfigManager()
    }
}

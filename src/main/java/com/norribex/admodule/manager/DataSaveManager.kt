/*
 * Persists app flags and key-value pairs in an MMKV store held by one shared instance. initMMKV
 * must run first. Until then every setter does nothing, and the stored getters return null, or
 * false for booleans. In debug mode, isVip reads an in-memory flag set through setVipDebug instead
 * of the store, so it can be toggled without touching saved data.
 */
package com.norribex.admodule.manager

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV

class DataSaveManager private constructor() {
    /**
     * Set through setBuildConfigDebug; it decides whether isVip uses the stored value or
     * setVipDebug.
     */
    private var _isDebug = false
    /**
     * Stays null until initMMKV runs, which is why every access below uses a safe call.
     */
    private var dataStore: MMKV? = null
    private var setVipDebug = false

    private fun isDebug() = _isDebug

    fun setBuildConfigDebug(value: Boolean) {
        this._isDebug = value
    }

    val configDebug get() = isDebug()

    fun setVipDebug(value: Boolean) {
        this.setVipDebug = value
    }

    fun initMMKV(context: Context) {
        // The null check makes repeated calls no-ops, so MMKV is initialized and the default
        // instance fetched only once.
        if (dataStore == null) {
            // Stores data under the app's files directory in an mmkv folder, and loads MMKV's
            // native library through ReLinker.
            MMKV.initialize(context, context.filesDir.absolutePath + "/mmkv") { libName: String ->
                ReLinker.loadLibrary(context, libName)
            }
            dataStore = MMKV.defaultMMKV()
        }
    }

    /**
     * In debug mode the stored value is ignored entirely, even when the store holds true.
     */
    val isVip: Boolean
        get() = if (configDebug) setVipDebug else dataStore?.getBoolean(KEY_IS_VIP, false) ?: false

    fun setIsVip(vip: Boolean) {
        dataStore?.putBoolean(KEY_IS_VIP, vip)
    }

    val country: String?
        get() = dataStore?.getString(COUNTRY_CODE, null)

    fun setCountry(value: String) {
        dataStore?.putString(COUNTRY_CODE, value)
    }

    val cacheConfig: String?
        get() = dataStore?.getString(CACHE_CONFIG, "")

    fun setCacheConfig(value: String) {
        dataStore?.putString(CACHE_CONFIG, value)
    }


    fun clearData() {
        dataStore?.clear()
    }

    fun setString(key: String, value: String) {
        dataStore?.putString(key, value)
    }

    fun getString(key: String): String? {
        return dataStore?.getString(key, null)
    }

    fun setInt(key: String, value: Int) {
        dataStore?.putInt(key, value)
    }

    /**
     * Returns -1 when the key is missing, and null only while the store is uninitialized. getLong
     * and getFloat behave the same way.
     */
    fun getInt(key: String): Int? {
        return dataStore?.getInt(key, -1)
    }

    fun setLong(key: String, value: Long) {
        dataStore?.putLong(key, value)
    }

    fun getLong(key: String): Long? {
        return dataStore?.getLong(key, -1)
    }

    fun setFloat(key: String, value: Float) {
        dataStore?.putFloat(key, value)
    }

    fun getFloat(key: String): Float? {
        return dataStore?.getFloat(key, -1.0f)
    }

    fun setBoolean(key: String, value: Boolean) {
        dataStore?.putBoolean(key, value)
    }

    /**
     * The elvis operator turns the uninitialized case into false, so callers cannot tell it from a
     * stored false.
     */
    fun getBoolean(key: String): Boolean {
        return dataStore?.getBoolean(key, false) ?: false
    }

    /**
     * The private constructor means this holder creates the only instance, exposed as
     * singleInstance.
     */
    private object SingleHolder {
        val INSTANCE = DataSaveManager()
    }

    companion object {
        val TAG: String = DataSaveManager::class.java.simpleName
        val singleInstance: DataSaveManager = SingleHolder.INSTANCE
        private const val COUNTRY_CODE = "country_code"
        private const val KEY_IS_VIP = "KEY_IS_VIP"
        private const val CACHE_CONFIG = "CACHE_CONFIG"
    }
}

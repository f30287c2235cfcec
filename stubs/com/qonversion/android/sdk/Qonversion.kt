// Stand-in for the Qonversion SDK: nothing is sent; purchase syncs are only counted; not the real
// SDK.
package com.qonversion.android.sdk

interface Qonversion {
    fun syncPurchases()

    companion object {
        private var instance: Qonversion? = null

        /** How many times purchases were synced since start. */
        var syncCount = 0
            private set

        val shared: Qonversion
            get() = instance ?: throw IllegalStateException("Qonversion has not been initialized")

        fun initialize(config: QonversionConfig): Qonversion = object : Qonversion {
            override fun syncPurchases() {
                syncCount++
            }
        }.also { instance = it }
    }
}

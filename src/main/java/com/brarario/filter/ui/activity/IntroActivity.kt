/*
 * Runs the launch screen. It prepares storage and SDK hooks, fetches remote ad config, gathers
 * consent, initialises ads once, then shows a splash interstitial. When that interstitial flow
 * ends, the stored first-launch flag and the remote "isShowIntro" value decide between a two-page
 * onboarding pager with native ads and going straight to MainActivity. Control moves initView →
 * fetchConfigFirebase → initGDPR → initAdmobManager → loadingAdManager → showIntro or
 * startMainActivity. Open ads are blocked in initView and re-enabled in onDestroy, so they stay
 * off while this screen exists.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.data.Configuration
import com.norribex.admodule.data.ErrorCode
import com.norribex.admodule.inter.InterstitialLoadCallback
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.manager.GoogleConsentManager
import com.norribex.admodule.manager.PurchaseManager
import com.norribex.admodule.view.CemInterstitialAd
import com.norribex.admodule.view.CemNativeAdView
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.databinding.ActivityIntroBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRoundedHalfSize
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.adapter.IntroImageAdapter
import com.brarario.filter.utils.convertTime
import com.brarario.filter.utils.generateUniqueKey
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class IntroActivity : BaseFilterActivity<ActivityIntroBinding>() {

    /**
     * Nullable so onDestroy can drop the reference once the screen is gone.
     */
    private var googleConsentManager: GoogleConsentManager? = null
    private var purchaseManager: PurchaseManager? = null
    /**
     * Atomic because the check-and-set below runs on the IO dispatcher and can be reached from
     * several callbacks.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun provideScreenName(): String {
        return "Intro Activity"
    }

    override fun binding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(layoutInflater)
    }

    /**
     * Storage is initialised first because the ad callbacks later read and write the first-launch
     * flag through dataSave.
     */
    override fun initView() {
        viewFullScreen()
        dataSave.initMMKV(this)
        dataSave.setBuildConfigDebug(false)
        // Paired with enableOpenAds in onDestroy.
        cemAdManager.blockOpenAds()
        cemAdManager.initQonVersion("YOUR_QONVERSION_PROJECT_KEY")
        cemAdManager.initAppFlyer("YOUR_APPSFLYER_DEV_KEY")
        purchaseManager = PurchaseManager.instance

        // fetchConfigFirebase suspends while it collects the config flow, so the button is rounded
        // only after that flow completes.
        lifecycleScope.launch(Dispatchers.Main) {
            purchaseManager?.initBilling(applicationContext)
            fetchConfigFirebase()
            binding.btnContinue.setRoundedHalfSize()
        }

        LogEventManager.logEventAndParams(
            this, "splash_show", hashMapOf(
                "USER_ID" to generateUniqueKey(this)
            )
        )
    }

    /**
     * Only a true emission starts consent gathering; false results are ignored and the screen
     * waits on the next emission.
     */
    private suspend fun fetchConfigFirebase() {
        cemAdManager.fetchConfig(
            "and_keys_ads_v2", "ads_config.json"
        ).collectLatest { result ->
            if (result) {
                initGDPR()
            }
        }
    }


    //gdpr consent
    private fun initGDPR() {
        // Ad setup can be requested from three places here: a consent form error, the consent
        // callback when ads are allowed, and right away when consent already allows ads. The
        // atomic guard in initAdmobManager reduces these to a single initialisation.
        googleConsentManager = GoogleConsentManager.getInstance()
        if (googleConsentManager != null) {
            googleConsentManager?.gatherConsentDebugWithGeography(
                this,
                hashDeviceIdTest = "9E6EFCDACDC588A12ECBBC0B32275D62",
                appId = cemAdManager.getAdManager?.adConfig?.appId,
            ) { formError ->
                if ((formError != null)) {
                    initAdmobManager()
                }
                if (googleConsentManager != null && googleConsentManager?.isRequestAds == true) {
                    initAdmobManager()
                }
            }
        }
        if (googleConsentManager != null && googleConsentManager?.isRequestAds == true) {
            initAdmobManager()
        }
    }

    private fun initAdmobManager() {
        lifecycleScope.launch(Dispatchers.IO) {
            // getAndSet returns the previous value, so only the first caller sees false and
            // continues; every later call returns at once.
            if (isMobileAdsInitializeCalled.getAndSet(true)) return@launch
            // Ad initialisation and the splash load run on the main thread.
            withContext(Dispatchers.Main) {
                cemAdManager.initializeAds(
                    Configuration(
                        testDeviceId = listOf(
                            "59B28BE4BF69F8F6DF58FD314FBC858B",
                            "A5F34C3A0EC34EE82AEFD019064C0EB1",
                            "FDB6FA96890CCBF844FFEED6B8656677",
                            "B307F6A8F31ED5926F0DD0F2196B8564",
                        )
                    )
                )
                // Loading starts only after initializeAds has returned, so ad units are requested
                // from an initialised manager.
                loadingAdManager()
            }
        }
    }

    /**
     * Both load outcomes go through showInterstitialReloadCallback with the same continuation.
     * Flag false and "isShowIntro" true leads to showIntro. Flag false and "isShowIntro" false
     * leads to MainActivity. Flag true always leads to MainActivity.
     */
    fun loadingAdManager() {
        cemAdManager.preloadManagerAdUnits()
        cemAdManager.loadInterstitialByPlacements("inter_splash",
            object : InterstitialLoadCallback {
                override fun onAdFailedToLoaded(error: ErrorCode) {
                    // A failed load is only logged here; navigation still depends on the callback
                    // below.
                    Log.d(TAG, "onAdFailedToLoaded: $error")
                    cemAdManager.showInterstitialReloadCallback(this@IntroActivity, "inter_splash") {
                        if (!dataSave.getBoolean("KEY_IS_FIRST_LAUNCH")) {
                            if (firebaseConfig.getBoolean("isShowIntro")) {
                                showIntro()
                            } else {
                                startMainActivity()
                            }
                        } else {
                            startMainActivity()
                        }
                    }
                }
                override fun onAdLoaded(cemInterstitialAd: CemInterstitialAd) {
                    cemAdManager.showInterstitialReloadCallback(this@IntroActivity, "inter_splash") {
                        if (!dataSave.getBoolean("KEY_IS_FIRST_LAUNCH")) {
                            if (firebaseConfig.getBoolean("isShowIntro")) {
                                showIntro()
                            } else {
                                startMainActivity()
                            }
                        } else {
                            startMainActivity()
                        }
                    }
                }
            }
        )
    }

    /**
     * Logs the first-open event with the current time, loads the first native ad, wires the pager
     * to the Continue button, and finally reveals the intro layout.
     */
    private fun showIntro() {
        val extraKey = hashMapOf(
            "TIME" to convertTime(System.currentTimeMillis())
        )
        LogEventManager.logEventAndParams(
            this@IntroActivity,
            "open_first",
            extraKey
        )
        // show native intro1
        cemAdManager.loadNativeByPlacementInterface("native_onboard1",
            object : NativeAdCallback {
                override fun onNativeLoaded(viewManager: CemNativeAdView) {
                    binding.cluNative.visible()
                    viewManager.showNative(binding.cluNative)
                }

                // On failure the native container keeps its current visibility.
                override fun onNativeFailed(errorCode: String?) {}
            }
        )

        LogEventManager.logEventAndParams(
            this@IntroActivity,
            "Onboarding_1_shown"
        )

        val introAdapter = IntroImageAdapter()
        binding.introPager.adapter = introAdapter
        binding.dots.attachTo(binding.introPager)
        // Swipes are disabled so only Continue moves the pager, which keeps the shown/click events
        // in step with the pages.
        binding.introPager.isUserInputEnabled = false
        binding.cluNative.callToActionView?.setRoundedHalfSize()
        binding.btnContinue.setOnSingleClickListener {
            // With itemCount 2, page 0 passes this check (0 < 1) and advances. Page 1 fails it (1
            // < 1 is false) and leaves for MainActivity.
            if (binding.introPager.currentItem < introAdapter.itemCount - 1) {
                LogEventManager.logEventAndParams(
                    this@IntroActivity,
                    "Onboarding_1_click_continue"
                )
                binding.introPager.setCurrentItem(binding.introPager.currentItem + 1, true)
                // currentItem is read after setCurrentItem, so a value of 1 means the pager has
                // just moved to the second page.
                if (binding.introPager.currentItem == 1) {
                    LogEventManager.logEventAndParams(
                        this@IntroActivity,
                        "Onboarding_2_shown"
                    )
                    // The first page's native ad is hidden first, so it is not shown while the
                    // second one loads. If that load fails, the container stays hidden.
                    binding.cluNative.gone()
                    // show native intro2
                    cemAdManager.loadNativeByPlacementInterface("native_onboard2",
                        object : NativeAdCallback {
                            override fun onNativeLoaded(viewManager: CemNativeAdView) {
                                binding.cluNative.visible()
                                viewManager.showNative(binding.cluNative)
                            }

                            override fun onNativeFailed(errorCode: String?) {}
                        }
                    )
                }
            } else {
                LogEventManager.logEventAndParams(
                    this@IntroActivity,
                    "Onboarding_2_click_continue"
                )
                startMainActivity()
                // The intro is hidden after the navigation request, and startMainActivity also
                // finishes this activity.
                binding.introLayout.gone()
            }
        }
        binding.introLayout.visible()
    }


    /**
     * Wrapped in runOnUiThread because it is reached from ad and click callbacks. Setting the flag
     * to true makes later launches skip the intro, and finish keeps this screen off the back
     * stack.
     */
    private fun startMainActivity() {
        runOnUiThread {
            dataSave.setBoolean("KEY_IS_FIRST_LAUNCH", true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Releases the purchase manager and turns open ads back on, undoing blockOpenAds from
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleConsentManager = null
        purchaseManager?.onDestroyPurchase()
        purchaseManager = null
        cemAdManager.enableOpenAds()
    }

    companion object {
        /**
         * Used as the log tag for load failures.
         */
        var TAG: String = IntroActivity::class.java.simpleName
    }
}

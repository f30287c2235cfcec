/*
 * Shows a native ad full screen for the placement key passed in the launching intent, and reports
 * show, click, failure and dismiss events to CallbackHolder.listener. onCreate registers back
 * handling, starts a loading spinner, reads the placement from CemAdManager and asks it to load a
 * native ad. On success the spinner is hidden, the content is shown, a countdown starts and the
 * close button is sized. Load or show failures and the close button all go through dismissNative,
 * which ends through the back dispatcher so that the back callback reports the dismissal and
 * finishes. onDestroy cancels the timer and asks the manager to destroy this placement's native.
 */
package com.norribex.admodule.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.R
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.databinding.ActivityNativeShowFakeBinding
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.visible
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeShowFakeActivity : AppCompatActivity(R.layout.activity_native_show_fake) {
    companion object {
        const val TAG = "NativeShowFakeInter"
        const val PLACEMENT_KEY = "placement_key"
        /**
         * Only the placement key travels in the intent; configNativeFull reads it back under
         * PLACEMENT_KEY.
         */
        fun newLaunch(activity: Activity, placementKey: String) {
            activity.startActivity(Intent(activity, NativeShowFakeActivity::class.java).apply {
                putExtra(PLACEMENT_KEY, placementKey)
            })
        }
    }

    private var animationDrawable: AnimationDrawable? = null
    private lateinit var binding: ActivityNativeShowFakeBinding
    private var cemAdManager: CemAdManager? = null
    private var placementKey: String? = null
    private var timerCountDownTimer: CountDownTimer? = null
    private var placementItem: PlacementItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNativeShowFakeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        try {
            // The show event is reported with ADMOB before loading starts. An exception from any
            // setup step below is reported as a failed show, and the activity is not finished
            // here.
            CallbackHolder.listener?.onAdShowedCallback(AdNetwork.ADMOB)
            onBackPressedHandler()
            initLoadingStart()
            configNativeFull()
            loadAndShowNativeManager()
        } catch (e: Exception) {
            CallbackHolder.listener?.onAdFailedToShowCallback(e.message.toString())
        }
    }

    private fun onBackPressedHandler() {
        onBackPressedDispatcher.addCallback(this@NativeShowFakeActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback makes it run at most once, so onDismissCallback fires
                    // only once even if back is pressed again.
                    isEnabled = false
                    CallbackHolder.listener?.onDismissCallback(AdNetwork.ADMOB)
                    finish()
                }
            })
    }

    private fun initLoadingStart() {
        // show loading layout
        binding.layoutLoading.visible()
        // start spinner animation
        binding.spinnerImageView.post {
            // Posted so it runs after the view is laid out. With as?, a background that is not an
            // AnimationDrawable leaves the field null, so start here and stop in initLoadingStop
            // do nothing.
            animationDrawable = binding.spinnerImageView.background as? AnimationDrawable
            animationDrawable?.start()
        }
    }

    private fun configNativeFull() {
        cemAdManager = CemAdManager.getInstance()
        // A missing extra leaves the key null; the load call turns it into an empty string with
        // orEmpty.
        placementKey = intent?.getStringExtra(PLACEMENT_KEY)
        placementItem = cemAdManager?.getPlacementItem(placementKey)
        binding.nativeView.setPlacementItem(placementItem)
        binding.imgDismissNative.setOnClickListener { dismissNative() }
    }

    private fun initSizeButton(sizeButton: Int? = null,cemNativeAdView: CemNativeAdView){
        // An explicit size wins, then the manager's size, then 32 dp. Example: at density 2.75, 32
        // dp becomes 88 px; fractional results are truncated by toInt.
        val sizeClose = sizeButton ?: cemAdManager?.getSizeClose(placementKey,cemNativeAdView) ?: 32
        val pxSize = dpToPx(this, sizeClose)
        binding.imgDismissNative.layoutParams = binding.imgDismissNative.layoutParams.apply {
            width = pxSize
            height = pxSize
        }
    }

    private fun loadAndShowNativeManager() {
        cemAdManager?.loadNativeByPlacementInterface(placementKey.orEmpty(),
            object : NativeAdCallback {
                override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                    showNativeLoadedSuccess(cemNativeAdView)
                }

                override fun onNativeFailed(errorCode: String?) {
                    Log.d(TAG, "onNativeFailed: $errorCode")
                    dismissNative()
                }

            })
    }

    private fun showNativeLoadedSuccess(cemNativeAdView: CemNativeAdView) {
        initLoadingStop()
        binding.layoutContent.visible()
        initCounterTime()
        initSizeButton(cemNativeAdView = cemNativeAdView)
        // The rate update gets false when the native is shown and true again on each click.
        cemAdManager?.updateRateNative(placementKey,false)
        cemNativeAdView.showNative(binding.nativeView, object : NativeAdShowCallback {
            override fun onNativeClick() {
                CallbackHolder.listener?.onAdClicked()
                cemAdManager?.updateRateNative(placementKey,true)
                // After a click the close button is set to 40 dp, whatever size the manager gave.
                initSizeButton(40,cemNativeAdView)
            }

            override fun onNativeFailed(message: String?) {
                dismissNative()
            }
        })
    }

    private fun initLoadingStop() {
        binding.layoutLoading.gone()
        // Posting the stop queues it behind the start posted in initLoadingStart, so a fast load
        // cannot start the spinner after it was stopped.
        binding.spinnerImageView.post {
            animationDrawable?.stop()
            animationDrawable = null
        }
    }

    private fun initCounterTime() {
        // Defaults to 3 seconds. The tick text uses integer division, so a tick at 4998 ms left
        // shows 4, and the first number can be one less than countTime.
        val timeOut = placementItem?.nativeConfig?.countTime ?: 3
        timerCountDownTimer = object : CountDownTimer(timeOut * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.txtTimeCounter.text = (millisUntilFinished / 1000L).toString()
            }

            override fun onFinish() {
                binding.txtTimeCounter.gone()
                // reveal the close button container after the configured delay
                lifecycleScope.launch(Dispatchers.Main) {
                    // The container appears countTime plus timeDelay seconds after the content;
                    // with both defaults that is 3 seconds. lifecycleScope cancels this wait if
                    // the activity is destroyed first.
                    val timeDelay = placementItem?.nativeConfig?.timeDelay ?: 0
                    delay(timeDelay * 1000L)
                    binding.container.visible()
                }
            }
        }
        timerCountDownTimer?.start()
    }

    private fun cancelTimer() {
        timerCountDownTimer?.cancel()
        timerCountDownTimer = null
    }

    private fun dismissNative() {
        initLoadingStop()
        cancelTimer()
        // After 250 ms the back dispatcher runs the callback from onBackPressedHandler, which
        // reports the dismissal and finishes. Once that callback is disabled, the default back
        // handling runs instead.
        lifecycleScope.launch {
            delay(250L)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        // The native is released only when a placement key was read. The fields are cleared
        // afterwards so that later callbacks find a null manager and skip their manager calls.
        placementKey?.let { cemAdManager?.destroyNative(it) }
        cemAdManager = null
        placementKey = null
        placementItem = null
    }
}

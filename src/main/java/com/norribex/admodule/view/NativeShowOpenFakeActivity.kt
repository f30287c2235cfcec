/*
 * Shows the "open_native" placement's native ad as a full-screen opening screen, with the name and
 * icon of the package passed to newLaunch in its header. onCreate reports the show to
 * CallbackHolder.listener, fills the header, registers the back callback, binds the placement to
 * the ad view and requests the ad. Once the ad loads, the loading layout is hidden and a countdown
 * starts; the close container appears after countTime plus timeDelay seconds. Load or show
 * failures and the close button go through dismissNative to the back callback, which reports
 * dismissal and finishes. onDestroy releases the ad and clears the shared listener.
 */
package com.norribex.admodule.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.R
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.databinding.ActivityNativeShowOpenFakeBinding
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.invisible
import com.norribex.admodule.ext.visible
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeShowOpenFakeActivity : AppCompatActivity(R.layout.activity_native_show_open_fake) {

    companion object {

        private const val PACKAGE_NAME = "PACKAGE_NAME"

        @JvmStatic
        fun newLaunch(activity: Activity?, packageName: String) {
            // A null activity makes the call a no-op, so nothing is started and no callback fires.
            activity ?: return

            val intent = Intent(activity, NativeShowOpenFakeActivity::class.java).apply {
                putExtra(PACKAGE_NAME, packageName)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityNativeShowOpenFakeBinding

    var placementItem: PlacementItem? = null

    private var cemAdManager: CemAdManager? = null
    private var timerCountDownTimer: CountDownTimer? = null
    /**
     * The same key is used for the placement lookup, load, close size, click rate and
     * destroyNative, so they all refer to one placement.
     */
    private val placementKey = "open_native"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNativeShowOpenFakeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds. The insets listener
        // above pads binding.main so content stays clear of the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // onAdShowedCallback fires before any setup step, so an exception in a later step is
        // reported through onAdFailedToShowCallback after that. The activity then finishes.
        try {
            CallbackHolder.listener?.onAdShowedCallback(AdNetwork.ADMOB)
            getIntentData()
            onBackPressedHandler()
            configNativeFull()
            loadAndShowNativeManager()
        } catch (e: Exception) {
            CallbackHolder.listener?.onAdFailedToShowCallback(e.message.toString())
            finish()
        }
    }

    private fun getIntentData() {
        val packageName = intent.getStringExtra(PACKAGE_NAME)

        // A missing or empty extra leaves the header as the layout defines it. getApplicationInfo
        // throws NameNotFoundException for a package that is not installed, and the catch in
        // onCreate handles it.
        if (!packageName.isNullOrEmpty()) {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val appName = packageManager.getApplicationLabel(applicationInfo)
            val appIcon = packageManager.getApplicationIcon(packageName)

            binding.txtNameApp.text = appName
            binding.imgLogoApp.setImageDrawable(appIcon)
        }
    }

    private fun onBackPressedHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback before finish stops it from handling a second back
                    // press, so onDismissCallback is reported from here once.
                    isEnabled = false
                    CallbackHolder.listener?.onDismissCallback(AdNetwork.ADMOB)
                    finish()
                }
            }
        )
    }

    private fun configNativeFull() {
        cemAdManager = CemAdManager.getInstance()
        // The item stays null if the manager has no entry for the key; initCounterTime then falls
        // back to its default times.
        placementItem = cemAdManager?.getPlacementItem(placementKey)

        binding.nativeAdView.apply {
            setPlacementItem(placementItem)
        }

        binding.imgDismissNative.setOnClickListener {
            dismissNative()
        }
    }

    private fun initSizeButton(
        sizeButton: Int? = null,
        cemNativeAdView: CemNativeAdView
    ) {
        // An explicit sizeButton wins. Otherwise the manager's size for this ad is used, or 32 dp
        // when the manager or its answer is null. The button is kept square.
        val heightButtonDP = sizeButton ?: (cemAdManager?.getSizeClose(
            placementKey,
            cemNativeAdView
        ) ?: 32)
        val heightButtonPx = dpToPx(this, heightButtonDP)
        val layoutParams = binding.imgDismissNative.layoutParams
        layoutParams.apply {
            width = heightButtonPx
            height = heightButtonPx
        }
        binding.imgDismissNative.layoutParams = layoutParams
    }

    private fun loadAndShowNativeManager() {
        cemAdManager?.loadNativeByPlacementInterface(placementKey, object : NativeAdCallback {
            // Only a successful load reaches the display path; a failed load dismisses the screen
            // without showing anything.
            override fun onNativeLoaded(cemNativeAdView: CemNativeAdView) {
                showNativeLoadedSuccess(cemNativeAdView)
            }

            override fun onNativeFailed(errorCode: String?) {
                dismissNative()
            }
        })
    }

    private fun showNativeLoadedSuccess(cemNativeAdView: CemNativeAdView) {
        binding.layoutLoading.gone()
        initCounterTime()
        initSizeButton(cemNativeAdView = cemNativeAdView)
        // The click flag is false while the ad is shown and becomes true after a click. A click
        // also resizes the close button to 40 dp.
        cemAdManager?.updateRateNative(key = placementKey, isClick = false)
        cemNativeAdView.showNative(
            nativeView = binding.nativeAdView,
            object : NativeAdShowCallback {
                override fun onNativeClick() {
                    CallbackHolder.listener?.onAdClicked()
                    cemAdManager?.updateRateNative(key = placementKey, isClick = true)
                    initSizeButton(
                        sizeButton = 40,
                        cemNativeAdView,
                    )
                }

                override fun onNativeFailed(message: String?) {
                    dismissNative()
                }
            }
        )
    }

    /**
     * countTime is in seconds and defaults to 3, so the timer runs 3000 ms; its ticks do nothing.
     * For example, countTime 5 and timeDelay 2 hide containerName at 5 s and show the close
     * container at about 7 s after the ad loads.
     */
    private fun initCounterTime() {
        val countTime = placementItem?.nativeConfig?.countTime ?: 3L
        timerCountDownTimer = object : CountDownTimer(countTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.containerName.invisible()
                // The launch is tied to lifecycleScope, so the delayed reveal is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    val timeDelay = placementItem?.nativeConfig?.timeDelay ?: 0L
                    delay(timeDelay * 1000L)
                    binding.container.visible()
                }
            }
        }.start()
    }

    private fun cancelTimer() {
        timerCountDownTimer?.cancel()
        timerCountDownTimer = null
    }

    /**
     * Cancelling the timer first stops onFinish from changing the views after dismissal starts.
     * The 250 ms delay runs before the back dispatch, which calls the callback registered in
     * onBackPressedHandler.
     */
    private fun dismissNative() {
        cancelTimer()
        lifecycleScope.launch {
            delay(250)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // The result is truncated toward zero. For example, 32 dp at density 2.75 gives 88 px, and
        // 40 dp at density 1.5 gives 60 px.
        return (dp * density).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        cemAdManager?.destroyNative(placementKey)
        // The loaded ad is also removed under this activity's simple class name.
        cemAdManager?.removeNativeLoaded(javaClass.simpleName)
        cemAdManager = null
        placementItem = null
        // CallbackHolder.listener is shared static state, so a launcher must set it again before
        // each newLaunch to receive events.
        CallbackHolder.listener = null
    }
}

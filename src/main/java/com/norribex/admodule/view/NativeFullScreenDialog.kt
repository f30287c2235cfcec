/*
 * Shows a full-screen native ad inside a dialog for a single placement key that arrives through
 * the fragment arguments. newInstance checks the fragment manager, removes any earlier dialog
 * under the same tag, stores the optional callback in CallbackHolder and shows a new instance.
 * When the view is created, the dialog reads the placement, asks CemAdManager to load the ad into
 * nativeView, and builds a countdown that onResume starts. When the countdown ends, the close
 * container appears after an optional extra delay. The close button and both failure paths end in
 * dismissNative, and onDestroyView releases the ad and clears every field and the shared flag.
 */
package com.norribex.admodule.view

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.R
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.databinding.DialogNativeFullScreenBinding
import com.norribex.admodule.ext.CallbackHolder
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.visible
import com.norribex.admodule.inter.NativeAdCallback
import com.norribex.admodule.inter.NativeAdShowCallback
import com.norribex.admodule.manager.CemAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeFullScreenDialog : DialogFragment(R.layout.dialog_native_full_screen) {

    private var _binding: DialogNativeFullScreenBinding? = null
    private val binding get() = _binding

    private var placementKey: String? = null

    private var cemAdManager: CemAdManager? = null

    private var placementItem: PlacementItem? = null

    private var timerCountDownTimer: CountDownTimer? = null

    private var countdownStarted: Boolean = false

    override fun getTheme(): Int {
        return R.style.NotHideDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is reused only while it is non-null; onDestroyView sets it to null, so each
        // new view inflates a fresh one.
        if (_binding == null) {
            _binding = DialogNativeFullScreenBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configNativeFull()
        loadAndShowNativeManager()
        initCounterTime()
    }

    private fun configNativeFull() {
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // button or an ad failure.
        isCancelable = false
        cemAdManager = CemAdManager.getInstance()
        placementKey = arguments?.getString(PLACEMENT_KEY)
        placementItem = cemAdManager?.getPlacementItem(placementKey)
        // The shared flag stays true while this view exists and is set back to false in
        // onDestroyView.
        CallbackHolder.nativeFull = true
        binding?.nativeView?.setPlacementItem(placementItem)
        binding?.imgDismissNative?.setOnClickListener {
            dismissNative()
        }
    }

    internal fun initSizeButton(sizeButton: Int? = null, cemNativeAdView: CemNativeAdView?) {
        binding?.apply {
            val context = root.context
            // The size in dp is the explicit argument if given, otherwise the manager's value,
            // otherwise 32. For example, 32 dp at density 2.0 becomes 64 px.
            val size = dpToPx(context, sizeButton ?: cemAdManager?.getSizeClose(placementKey, cemNativeAdView) ?: 32)
            val params = imgDismissNative.layoutParams
            params.width = size
            params.height = size
            imgDismissNative.layoutParams = params
        }
    }

    private fun loadAndShowNativeManager() {
        binding?.apply {
            cemAdManager?.loadNativeByPlacementInterface(placementKey.orEmpty(), object : NativeAdCallback {
                override fun onNativeLoaded(adView: CemNativeAdView) {
                    initSizeButton(null, adView)
                    // Called with false when the ad is shown and with true when the ad is clicked.
                    cemAdManager?.updateRateNative(placementKey, false)
                    adView.showNative(nativeView, object : NativeAdShowCallback {
                        override fun onNativeClick() {
                            cemAdManager?.updateRateNative(placementKey, true)
                            // After a click, the close button is forced to 40 dp.
                            initSizeButton(40,adView)
                        }

                        override fun onNativeFailed(adError: String?) {
                            Log.d(TAG, "onNativeFailed: $adError")
                            dismissNative()
                        }
                    })
                }

                override fun onNativeFailed(adError: String?) {
                    Log.d(TAG, "onNativeFailed: $adError")
                    // A load failure stops the countdown and shows the close container before
                    // dismissing, so the close control is already visible if dismissNative returns
                    // early or throws.
                    timerCountDownTimer?.cancel()
                    timerCountDownTimer = null
                    binding?.txtTimeCounter?.gone()
                    binding?.container?.visible()

                    dismissNative()
                }
            })
        }
    }

    private fun initCounterTime() {
        val countTime = placementItem?.nativeConfig?.countTime ?: 3L
        // countTime is in seconds and defaults to 3, giving 3000 ms with 1000 ms ticks. Integer
        // division truncates, so a tick at 2999 ms displays 2.
        timerCountDownTimer = object : CountDownTimer(countTime * 1000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // onResume checks this flag and starts the timer only while no tick has happened
                // yet.
                countdownStarted = true
                binding?.txtTimeCounter?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                binding?.txtTimeCounter?.gone()
                // The coroutine is tied to the view lifecycle, so a pending delay is cancelled if
                // the view is destroyed. timeDelay is also in seconds and defaults to 0.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val timeDelay = placementItem?.nativeConfig?.timeDelay ?: 0L
                    delay(timeDelay * 1000)
                    binding?.container?.visible()
                }
            }

        }
    }

    internal fun dismissNative() {
        try {
            // Returns without invoking the callback when the child manager is already destroyed.
            if (childFragmentManager.isDestroyed) {
                Log.d(TAG, "isDestroyed: ")
                return
            }

            // When state is saved, a plain dismiss is not allowed, so dismissAllowingStateLoss is
            // used instead. Both branches invoke the shared callback before dismissing.
            if (childFragmentManager.isStateSaved) {
                Log.d(TAG, "isStateSaved: ")
                CallbackHolder.onCallBack?.invoke()
                dismissAllowingStateLoss()
            } else {
                Log.d(TAG, "isVisible: ")
                CallbackHolder.onCallBack?.invoke()
                dismiss()
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the caller never sees a failure here.
            Log.d(TAG, "Exception: ${e.message} ")
            e.printStackTrace()
        }
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    override fun onResume() {
        super.onResume()
        if (!countdownStarted) {
            timerCountDownTimer?.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CallbackHolder.nativeFull = false
        // The ad is destroyed with the key before the key is cleared, which is why this line must
        // come first.
        placementKey?.let { cemAdManager?.destroyNative(it) }
        cemAdManager = null
        timerCountDownTimer?.cancel()
        timerCountDownTimer = null
        placementKey = null
        placementItem = null
        _binding = null
    }

    companion object {
        /**
         * Serves as both the fragment tag used to find an earlier dialog and the log tag.
         */
        var TAG: String = NativeFullScreenDialog::class.java.simpleName
        private const val PLACEMENT_KEY = "PLACEMENT_KEY"

        @JvmStatic
        fun newInstance(
            fm: FragmentManager,
            placementKey: String,
            callback: (() -> Unit)? = null,
        ): NativeFullScreenDialog? {

            // Không show khi activity đã destroy / state saved
            if (fm.isDestroyed || fm.isStateSaved) {
                // Returns null, and shows nothing, when the manager cannot safely commit.
                return null
            }

            // Nếu dialog cũ còn đang gắn thì remove
            val oldDialog = fm.findFragmentByTag(TAG) as? NativeFullScreenDialog
            // The removal is committed asynchronously before the new dialog is shown under the
            // same tag.
            if (oldDialog != null ) {
                fm.beginTransaction()
                    .remove(oldDialog)
                    .commit()
            }

            // Tạo instance mới
            val dialog = NativeFullScreenDialog()

            // A null callback leaves whatever callback CallbackHolder already holds.
            callback?.let { CallbackHolder.onCallBack = it }
            val args = bundleOf(
                PLACEMENT_KEY to placementKey
            )

            dialog.arguments = args
            dialog.show(fm, TAG)

            return dialog
        }
    }

}

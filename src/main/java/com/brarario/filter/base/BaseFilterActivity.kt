/*
 * Adds status bar handling, a full-screen loading dialog, ad display through a shared ad manager
 * singleton, and fragment swapping to a view-binding activity base. onCreate sizes a status bar
 * spacer if the layout has one, and onDestroy releases the screen's banner and native records and
 * dismisses the loading dialog. Ad calls run inside repeatOnLifecycle(RESUMED), so they start
 * again on each resume and are cancelled when the activity leaves that state. The loading dialog
 * lives in one field that showPopupFullScreenLoading, dismissLoadingPopup and onDestroy all share.
 */
package com.brarario.filter.base

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.ext.gone
import com.norribex.admodule.inter.BannerAdListener
import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.manager.DataSaveManager
import com.brarario.filter.R
import com.brarario.filter.databinding.PopupScreenLoadingBinding
import com.brarario.filter.extension.getStatusBarHeight
import kotlinx.coroutines.launch

abstract class BaseFilterActivity<VB : ViewBinding> : BaseActivity<VB>() {
    protected var isDrawFullStatusBar: Boolean = false
    protected var isLightTextStatusBar: Boolean = false
    private var popupFullScreenLoading: AlertDialog? = null
    val cemAdManager: CemAdManager by lazy { CemAdManager.getInstance() }
    protected val dataSave: DataSaveManager by lazy { DataSaveManager.singleInstance }
    protected val firebaseConfig: FirebaseRemoteManager by lazy { FirebaseRemoteManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Next, a view with id statusBarSpace gets the status bar height; layouts without that id
        // skip this step.
        DataSaveManager.singleInstance.setBuildConfigDebug(false)
        (binding.root.findViewById(R.id.statusBarSpace) as View?)?.let { setSpaceStatusBar(it) }
    }

    /**
     * Goes through the dispatcher so registered back callbacks run; subclasses may override it.
     */
    open fun handleBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        cemAdManager.removeBannerLoaded(provideScreenName())
        cemAdManager.removeNativeLoaded(provideScreenName())
        // Dismissing and nulling the field here means the dialog is not kept past the activity's
        // end.
        popupFullScreenLoading?.dismiss()
        popupFullScreenLoading = null
    }

    /**
     * Each call builds a new dialog and overwrites the field, so dismissLoadingPopup reaches only
     * the latest one.
     */
    protected fun showPopupFullScreenLoading() {
        val binding = PopupScreenLoadingBinding.inflate(LayoutInflater.from(this))

            val alertDialog: AlertDialog? = AlertDialog.Builder(this).create()
        popupFullScreenLoading = alertDialog

        alertDialog?.apply {
                setView(binding.root)
                show()

                // The background and size are applied after show(), once the dialog's window
                // exists.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                // Outside touches do not close the dialog, but the back key still cancels it.
                setCanceledOnTouchOutside(false)

                // Handle back button
                setOnCancelListener {
                    // Cancelling the dialog also forwards a back press to the activity, so backing
                    // out of the loading state runs the activity's back handling too.
                    onBackPressedDispatcher.onBackPressed()
                }
            }

    }

    protected fun dismissLoadingPopup() {
        popupFullScreenLoading?.dismiss()
        popupFullScreenLoading = null
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons over a light background. Both
     * branches let content draw under the status bar.
     */
    protected fun drawFullStatusBar(isLightText: Boolean = true) {
        if (isLightText) {
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        } else {
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
    }

    fun setSpaceStatusBar(view: View) {
        try {
            val statusBarHeight: Int = getStatusBarHeight()
            // Only ConstraintLayout parents are handled; with any other params the height stays
            // unchanged. Exceptions are printed and swallowed.
            val params = view.layoutParams as? ConstraintLayout.LayoutParams
            params?.height = statusBarHeight
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun showBannerAds(view: ViewGroup, configKey: String, callback: BannerAdListener? = null) {
        lifecycleScope.launch {
            // The banner load is restarted each time the activity returns to RESUMED, so each
            // return to the screen loads and shows it again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                cemAdManager.loadBannerAndShowByActivity(
                    this@BaseFilterActivity,
                    view,
                    configKey,
                    callback,
                    screenName
                )
            }
        }
    }

    protected fun showAndReloadNative(nativeAdView: CustomNativeView, configKey: String) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Keyed by provideScreenName(), the same name onDestroy uses to remove the native
                // record.
                cemAdManager.loadAndShowNativeByPlacement(nativeAdView, configKey, provideScreenName())
            }
        }
    }

    fun loadAndShowNativeMangerCollapsible(
        activity: Activity?,
        containerView: ViewGroup,
        placementKey: String,
        nameScreen: String
    ) {
        // With no activity, the container is hidden and no load is attempted.
        if (activity == null) {
            containerView.gone()
            return
        }
        cemAdManager.loadAndShowNativeMangerCollapsible(
            activity = activity,
            placementKey = placementKey,
            containerView = containerView,
            nameScreen = nameScreen
        )
    }

    /**
     * The screen's native record and the ad for this placement are removed under two different
     * keys.
     */
    fun destroyNative(nameScreen: String, placementKey: String) {
        cemAdManager.removeNativeLoaded(nameScreen)
        cemAdManager.destroyNative(placementKey = placementKey)
    }

    fun addFragment(frameContainer: FrameLayout, frag: Fragment) {
        try {
            // Every current fragment is removed, each in its own commit, before the new one is
            // added in a back-stack transaction. If a removal commit throws IllegalStateException
            // after state is saved, the RuntimeException branch logs it and the new fragment is
            // never added.
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            val ft = supportFragmentManager.beginTransaction()
            ft.add(frameContainer.id, frag)
            ft.addToBackStack(null)
            ft.commitAllowingStateLoss()
        } catch (e: RuntimeException) {
            Log.e("Error", "cannot init fragment: ${e.message}")
        } catch (e: NoSuchMethodException) {
            Log.e("Error", "cannot init fragment: ${e.message}")
        }
    }
}

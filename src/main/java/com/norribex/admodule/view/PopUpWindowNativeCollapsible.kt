/*
 * Shows a collapsible native ad in a PopupWindow anchored to the bottom of a given container. The
 * constructor inflates the layout, applies the size, focus and animation style, and makes the ad
 * view's dismiss button close the popup. showPopupWindow does not show for a finishing or
 * destroyed activity; otherwise it posts the show to the container's message queue. Once cleanup
 * clears the binding, customNativeView returns null and the setters do nothing.
 */
package com.norribex.admodule.view

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.norribex.admodule.R
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.databinding.PopUpWindowNativeBinding
import com.norribex.admodule.manager.CustomNativeView

/**
 * PopupWindow wrapper for Collapsible Native Ads
 */
class PopUpWindowNativeCollapsible(
    private val activity: Activity,
    private val containerView: ViewGroup,
    widthCustom: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    heightCustom: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    isFocusableCustom: Boolean = false
) : PopupWindow() {

    companion object {
        private const val TAG = "PopUpWindowNative"
    }

    private var _binding: PopUpWindowNativeBinding? = null
    /**
     * The getter is nullable, so every access after cleanup goes through safe calls.
     */
    private val binding get() = _binding

    init {
        setupWindow(activity, containerView, widthCustom, heightCustom, isFocusableCustom)
    }

    private fun setupWindow(
        activity: Activity,
        containerView: ViewGroup,
        widthCustom: Int,
        heightCustom: Int,
        isFocusableCustom: Boolean
    ) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // containerView only supplies layout params here; attachToRoot is false because the popup
        // attaches the content itself.
        _binding = PopUpWindowNativeBinding.inflate(inflater, containerView, false)
        contentView = binding?.root
        width = widthCustom
        height = heightCustom
        isFocusable = isFocusableCustom
        animationStyle = R.style.Them_Popup_Native_Collapsible
        setupDismissListeners()
    }

    private fun setupDismissListeners() {
        binding?.nativeViewMedium?.setDismissClick {
            Log.d(TAG, "Dismiss button clicked")
            dismiss()
        }
    }

    val customNativeView: CustomNativeView?
        get() = binding?.nativeViewMedium

    fun setButtonSizeDismiss(size: Int) {
        binding?.nativeViewMedium?.setSizeButtonDismiss(size)
    }

    fun setPlacementItem(placementItem: PlacementItem?) {
        binding?.nativeViewMedium?.setPlacementItem(placementItem)
    }

    fun showPopupWindow() {
        if (shouldNotShow()) {
            // Refusing to show also drops the binding, so later setter calls on this instance have
            // no effect.
            cleanup()
            return
        }
        showWithSafety()
    }

    private fun shouldNotShow(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * The post runs later on the main thread. A container that is not attached yet has no window
     * for showAtLocation, so the show is skipped without cleanup. The isShowing check keeps
     * repeated calls from showing twice.
     */
    private fun showWithSafety() {
        // Ensure we're on the main thread and view is ready
        containerView.post {
            if (!containerView.isAttachedToWindow) {
                Log.w(TAG, "ContainerView is not attached to window")
                return@post
            }
            try {
                if (!isShowing) {
                    showAtLocation(containerView, Gravity.BOTTOM, 0, 0)
                    Log.d(TAG, "PopupWindow shown successfully")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to show PopupWindow", e)
                cleanup()
            }
        }
    }

    /**
     * Only the binding reference is dropped; a popup that is showing is not dismissed here.
     */
    fun cleanup() {
        _binding = null
    }
}

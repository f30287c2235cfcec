/*
 * DialogFragment base that inflates through the subclass's binding, applies a full-screen style
 * and converts the window insets to dp for the subclass hooks. It also holds a lazily fetched
 * CemAdManager, with a helper that passes a screen name and a placement key to it.
 */
package com.brarario.filter.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.brarario.filter.R
import com.norribex.admodule.manager.CemAdManager

/**
 * Full-screen dialog base. The view is the screen's binding; getData, initView,
 * initOnClickListener and registerObserve run in that order once it is inflated, and the system
 * bar heights reach the screen in dp whenever the window insets arrive.
 */
abstract class BaseFullScreenSystemBarAdsFragmentPopup<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB
    /**
     * Fetched by getInstance only on first access.
     */
    val cemAdManager: CemAdManager by lazy { CemAdManager.getInstance() }

    abstract fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): VB
    abstract fun provideScreenName(): String
    open fun onStatusBarHeightCalculated(height: Int) {}
    open fun onNavigationBarHeightCalculated(height: Int) {}
    open fun getData() {}
    open fun initView() {}
    open fun initOnClickListener() {}
    open fun registerObserve() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, and that happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Subclasses inflate without attaching; the root they return becomes the fragment's view.
        binding = binding(container, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val density = resources.displayMetrics.density
            // Insets arrive in px and are truncated to whole dp, so a 63 px status bar at density
            // 2.625 reports 24. The listener can fire again on every inset dispatch.
            onStatusBarHeightCalculated((insets.getInsets(WindowInsetsCompat.Type.statusBars()).top / density).toInt())
            onNavigationBarHeightCalculated((insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom / density).toInt())
            // Returned unconsumed, so child views still receive the insets.
            insets
        }
        getData()
        initView()
        initOnClickListener()
        registerObserve()
        return binding.root
    }

    fun destroyNative(nameScreen: String, placementKey: String) {
        cemAdManager.removeNativeLoaded(nameScreen)
        cemAdManager.destroyNative(placementKey = placementKey)
    }
}

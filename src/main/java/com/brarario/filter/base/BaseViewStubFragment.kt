/*
 * Defers inflating the screen's real layout. onCreateView returns a wrapper holding a ViewStub
 * whose layout comes from the subclass. The stub is inflated and data-bound immediately if the
 * fragment is already flagged visible, or else on the next onResume. After inflation a fixed setup
 * order runs: screen name, binding, getData, status bar margin, initView, click listeners,
 * observers. hasInflated blocks a second inflation and is cleared on view destruction and detach.
 * The class also offers a callback-based storage permission request and a native ad loader tied to
 * the resumed state.
 */
package com.brarario.filter.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.manager.DataSaveManager
import com.brarario.filter.R
import com.brarario.filter.databinding.FragmentViewstubBinding
import com.brarario.filter.extension.getStatusBarHeight
import com.brarario.filter.utils.NetWorkUtils
import com.brarario.filter.utils.VersionUtils
import kotlinx.coroutines.launch

abstract class BaseViewStubFragment<T : ViewDataBinding> : BaseFragment() {
    /**
     * Assigned only after the stub inflates, so reading it before then throws because it is
     * lateinit.
     */
    lateinit var binding: T ; protected set
    private var stubBinding: FragmentViewstubBinding? = null
    private var mViewStub: ViewStub? = null
    protected var screenName: String? = null
    protected abstract fun provideScreenName(): String

    /**
     * True between onResume and onPause, so a view recreated while resumed can inflate inside
     * onCreateView without waiting for the next resume.
     */
    private var visible: Boolean = false
    /**
     * A ViewStub replaces itself in its parent when inflated, so this flag keeps the stub from
     * being inflated twice for one view.
     */
    private var hasInflated: Boolean = false
    private var mSavedInstanceState: Bundle? = null

    protected abstract fun getViewStubLayoutResource(): Int

    protected abstract fun initView()

    protected abstract fun addOnClickListener()

    protected open fun registerObserve() {}

    protected open fun getData() {}

    protected val cemAdManager: CemAdManager by lazy { CemAdManager.getInstance() }
    protected val dataSave: DataSaveManager by lazy { DataSaveManager.singleInstance }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        stubBinding = FragmentViewstubBinding.inflate(inflater, container, false)

        mViewStub = stubBinding?.fragmentViewStub?.viewStub
        mViewStub?.layoutResource = getViewStubLayoutResource()

        mSavedInstanceState = savedInstanceState

        if (visible && !hasInflated) {
            val root = mViewStub?.inflate()
            if (root != null) {
                // bind returns null when the inflated layout is not a data binding layout; then no
                // setup hook runs and hasInflated stays false.
                val b = DataBindingUtil.bind<ViewDataBinding>(root)
                if (b != null) {
                    @Suppress("UNCHECKED_CAST")
                    onCreateViewAfterViewStubInflated(b as T, root, mSavedInstanceState)
                    hasInflated = true
                }
            }
        }

        return stubBinding?.root!!
    }

    private fun onCreateViewAfterViewStubInflated(
        binding: T,
        inflatedView: View,
        savedInstanceState: Bundle?
    ) {
        // binding is assigned before getData, the margin step and initView because all of them may
        // read it.
        screenName = provideScreenName()

        this.binding = binding
        getData()
        activity?.topMarginStatusBar()
        initView()
        addOnClickListener()
        registerObserve()

    }

    override fun onResume() {
        super.onResume()
        visible = true

        // When the view was created while not visible, this is where the content first inflates.
        if (mViewStub != null && !hasInflated) {
            val root = mViewStub?.inflate()
            if (root != null) {
                val b = DataBindingUtil.bind<ViewDataBinding>(root)
                if (b != null) {
                    @Suppress("UNCHECKED_CAST")
                    onCreateViewAfterViewStubInflated(b as T, root, mSavedInstanceState)
                    hasInflated = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next onCreateView builds a fresh stub, so the flag must be false for that stub to
        // inflate.
        hasInflated = false
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    override fun onDetach() {
        super.onDetach()
        hasInflated = false
    }

    private fun FragmentActivity.topMarginStatusBar() {
        try {
            fun setTopMargin(topMargin: Int, view: View?) {
                val layoutParams =
                    view?.layoutParams as? ConstraintLayout.LayoutParams
                // Only views inside a ConstraintLayout get the margin, and only when the measured
                // status bar height is positive.
                if (layoutParams != null && topMargin > 0) {
                    layoutParams.topMargin = topMargin
                }
            }

            val heightStatusBar = getStatusBarHeight()
            // Either id may be missing from the subclass layout; findViewById then gives null and
            // setTopMargin leaves everything unchanged.
            setTopMargin(heightStatusBar, binding.root.findViewById(R.id.imgTop))
            setTopMargin(heightStatusBar, binding.root.findViewById(R.id.viewTop))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region Storage Permission
    private var storagePermissionResult: ((Boolean) -> Unit)? = null

    private fun hasStoragePermission(context: Context): Boolean {
        // Before Marshmallow, permissions are granted at install time, so the check always passes.
        return if (VersionUtils.hasMarshmallow().not()) {
            true
        } else {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Registered as a property initializer, because registerForActivityResult has to be called
     * before the fragment reaches the created state.
     */
    private val requestStoragePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            storagePermissionResult?.invoke(granted)
        }

    /**
     * Only the most recent callback is kept; it runs at once with true if already granted,
     * otherwise later with the system dialog's result.
     */
    fun requestStoragePermission(context: Context, storagePermissionResult: (Boolean) -> Unit) {
        this.storagePermissionResult = storagePermissionResult
        if (hasStoragePermission(context)) {
            this.storagePermissionResult?.invoke(true)
        } else {
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    //endregion

    //region Network
    fun showDialogNetWork() {
        activity?.let {
            NetWorkUtils.isNetworkConnected(it)
        }
    }
    //endregion
    protected fun showAndReloadNative(nativeAdView: CustomNativeView, configKey: String) {
        lifecycleScope.launch {
            // The block starts each time the fragment resumes and is cancelled on pause, so the
            // native ad is loaded again on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                CemAdManager.getInstance().loadAndShowNativeByPlacement(nativeAdView, configKey,provideScreenName())
            }
        }
    }

}

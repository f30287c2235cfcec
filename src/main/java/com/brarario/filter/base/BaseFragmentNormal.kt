/*
 * Builds the view binding in onCreateView and then calls getData, fetchData, initView,
 * initClickListener and observeData in that order before returning the root view. All of these
 * hooks are empty by default. ViewModels come from the factory held by the application, and a
 * helper pushes top views below the status bar.
 */
package com.brarario.filter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brarario.filter.Hilt_CemApplication
import com.brarario.filter.R
import com.brarario.filter.extension.getStatusBarHeight

abstract class BaseFragmentNormal<T: ViewBinding> : Fragment() {
    protected abstract fun provideScreenName(): String
    protected var screenName: String? = null
    lateinit var binding: T

    /**
     * binding is set before the hooks so they can use it, and it is lateinit, so reading it before
     * this point throws. The hooks run before the view is returned and attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding()
        getData()
        fetchData()
        initView()
        initClickListener()
        observeData()

        return binding.root
    }

    open fun getData() {}
    open fun fetchData() {}

    open fun initView() {}

    open fun initClickListener() {}
    open fun observeData() {}

    abstract fun getViewBinding(): T

    /**
     * The cast throws ClassCastException if the application is not a Hilt_CemApplication.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as Hilt_CemApplication).viewModelFactory

    /**
     * Declared as a FragmentActivity extension so it can be called on requireActivity(). imgTop
     * and viewTop are each adjusted if present.
     */
    fun FragmentActivity.topMarginStatusBar() {
        try {
            val statusBarHeight = this.getStatusBarHeight()
            binding.root.findViewById<View>(R.id.imgTop)?.supportSetMargin(statusBarHeight)
            binding.root.findViewById<View>(R.id.viewTop)?.supportSetMargin(statusBarHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun View?.supportSetMargin(topMargin: Int) {
        var params: ConstraintLayout.LayoutParams? = null
        if (this?.layoutParams is ConstraintLayout.LayoutParams) {
            params = (this?.layoutParams as ConstraintLayout.LayoutParams)
        }
        // A zero height leaves the margin unchanged, as does any parent that is not a
        // ConstraintLayout.
        if (params != null && topMargin > 0) {
            params.topMargin = topMargin
        }
    }

    /**
     * These callbacks take a grant flag or a path, are empty by default, and are overridden by
     * subclasses that need them.
     */
    open fun getStatusLiveCamera(isGrand: Boolean) {}
    open fun getStatusRequire(isGrand: Boolean) {}
    open fun getStatusCaptureCamera(isGrand: Boolean) {}
    open fun getPathPermission(url: String) {}
}

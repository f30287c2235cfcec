/*
 * Base for screens whose layout comes from a view binding. onCreate builds the binding, shows it,
 * then calls the subclass hooks, and view models the screen requests come from the application's
 * shared factory.
 */
package com.brarario.filter.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brarario.filter.Hilt_CemApplication

/**
 * Inflates the screen's binding and sets it as content, then runs getData, initView,
 * initOnClickListener and registerObserve in that order, so each step can use what the one before
 * it set.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    var screenName: String? = null

    abstract fun binding(): VB
    abstract fun provideScreenName(): String
    open fun getData() {}
    abstract fun initView()
    open fun initOnClickListener() {}
    open fun registerObserve() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // provideScreenName runs before the binding exists, so it must not touch binding.
        screenName = provideScreenName()
        binding = binding()
        setContentView(binding.root)
        getData()
        initView()
        initOnClickListener()
        registerObserve()
    }

    /**
     * Content draws behind the transparent status bar; screens keep their own space for it.
     */
    fun viewFullScreen() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Any view model request without an explicit factory goes through here. The cast throws
     * ClassCastException if the app's Application isn't a Hilt_CemApplication.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as Hilt_CemApplication).viewModelFactory
}

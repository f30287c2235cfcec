/*
 * BottomSheetDialogFragment base that inflates through the subclass's binding and applies
 * BottomSheetStyle through getTheme.
 */
package com.brarario.filter.ui.fragment.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brarario.filter.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base: getData gets the arguments, then initView, initOnClickListener and
 * registerObserve run on the inflated binding.
 */
abstract class BaseBottomSheet<VB : ViewBinding> : BottomSheetDialogFragment() {
    lateinit var binding: VB

    abstract fun binding(viewgroup: ViewGroup?, attachToParent: Boolean): VB
    open fun getData(data: Bundle?) {}
    open fun initView() {}
    open fun initOnClickListener() {}
    open fun registerObserve() {}

    /**
     * The dialog reads this theme when it is created, so every subclass gets the same sheet style.
     */
    override fun getTheme() = R.style.BottomSheetStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = binding(container, false)
        // arguments may be null when the sheet was created without a Bundle.
        getData(arguments)
        initView()
        initOnClickListener()
        registerObserve()
        return binding.root
    }
}

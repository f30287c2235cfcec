/*
 * Shows a bottom sheet for one FilterModel, with a preview image, its category name and three
 * actions: duplicate, delete and edit. Callers open it through newInstance, which stores the
 * filter in the arguments bundle and attaches an optional listener; getData reads the filter back
 * into filterData. Duplicate and delete notify the listener first, then pass the filter to the
 * activity-scoped CustomViewModel. Every action dismisses the sheet afterwards.
 */
package com.brarario.filter.ui.fragment.custom

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.LayoutOptionChooseBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.utils.loadImageWithCornerFromUrl
import com.brarario.filter.viewmodel.CustomViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseOptionBottomSheet():
    BaseBottomSheet<LayoutOptionChooseBinding>() {

    /**
     * Stays null until getData finds a filter under DATA_FILTER. While it is null, initView leaves
     * the views untouched and delete sends nothing to the view model.
     */
    private var filterData: FilterModel? = null
    private var callbackAction: CallbackAction? = null
    /**
     * Scoped to the activity, so delete and duplicate requests reach the same instance the host
     * screen uses.
     */
    private val customViewModel: CustomViewModel by activityViewModels()

    override fun binding(
        viewgroup: ViewGroup?,
        attachToParent: Boolean
    ): LayoutOptionChooseBinding {
        // Both parameters are ignored, and the layout is inflated without a parent.
        return LayoutOptionChooseBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        filterData?.apply {
            loadImageWithCornerFromUrl(activity,url, binding.imgPreview)
            binding.tvTitle.text = nameCategory
        }
    }

    override fun getData(data: Bundle?) {
        super.getData(data)
        // Reads the fragment's own arguments rather than the data parameter, because newInstance
        // puts the filter there.
        arguments?.apply {
            getParcelable<FilterModel>(DATA_FILTER)?.let {
                filterData = it
            }
        }
    }

    override fun initOnClickListener() {
        binding.llDuplicate.setOnSingleClickListener {
            LogEventManager.logEventScreenView(activity,"Custom_detail_click_duplicate")
            callbackAction?.onDuplicateFilter()
            customViewModel.duplicateFilter(filterData)
            dismiss()
        }

        binding.llDelete.setOnSingleClickListener {
            LogEventManager.logEventScreenView(activity,"Custom_detail_click_delete")
            callbackAction?.onDeleteFilter()
            filterData?.run {
                // deleteNameFolder takes a list, so the single filter is wrapped in a one-item
                // list.
                val list = ArrayList<FilterModel>()
                list.add(this)
                customViewModel.deleteNameFolder(list)
            }
            dismiss()
        }

        binding.llEditFilter.setOnSingleClickListener {
            LogEventManager.logEventScreenView(activity,"Custom_detail_click_edit")
            AddNewFilterFragment.newInstance(activity,filterData)
            dismiss()
        }

    }

    override fun registerObserve() {
        super.registerObserve()
        lifecycleScope.launch(Dispatchers.Main) {
            customViewModel.deleteSuccess.collect {

            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            customViewModel.duplicateSuccess.collect {

            }
        }
    }

    companion object {

        fun newInstance(
            act: FragmentActivity? = null,
            modelData: FilterModel,
            listener: CallbackAction? = null
        ) {
            act?.apply {
                // Committing a fragment transaction after state is saved throws, so the sheet is
                // skipped instead. A null act also shows nothing.
                if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) return
                val bottomSheet =
                    ChooseOptionBottomSheet()

                val bundle = Bundle()
                bundle.putParcelable(
                    DATA_FILTER, modelData
                )
                // The listener is kept only in a field, not in the bundle, so a sheet recreated by
                // the fragment manager has no callback.
                bottomSheet.setCallBack(listener)
                bottomSheet.arguments = bundle
                bottomSheet.show(
                    act.supportFragmentManager, null
                )
            }
        }

        const val DATA_FILTER = "DATA_FILTER"

    }

    fun setCallBack(callback: CallbackAction?) {
        callbackAction = callback
    }

    interface CallbackAction {
        fun onDuplicateFilter()
        fun onDeleteFilter()
    }

}

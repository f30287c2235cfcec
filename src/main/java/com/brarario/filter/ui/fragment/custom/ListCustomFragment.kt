/*
 * Shows the user's custom filters in a list, loaded through CustomViewModel, where the user can
 * open them, select several and delete the selection. getData asks the view model for the list,
 * and observeData passes each successful result to the adapter. observeData also watches the view
 * model's deletion flag and resets the selection and delete bar when it fires. The adapter's
 * selection callback drives the delete bar, and the Select and Done buttons switch the screen in
 * and out of selection mode.
 */
package com.brarario.filter.ui.fragment.custom

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.base.BaseFragmentNormal
import com.brarario.filter.base.model.StateData
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.FragmentListBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.invisible
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.adapter.ListCustomAdapter
import com.brarario.filter.utils.popupConfirmDelete
import com.brarario.filter.viewmodel.CustomViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ListCustomFragment : BaseFragmentNormal<FragmentListBinding>() {

    /**
     * Stays null until setupAdapter assigns it; every use goes through a safe call, so anything
     * that fires earlier does nothing.
     */
    private var adapter: ListCustomAdapter? = null
    private val customViewModel by viewModels<CustomViewModel>()

    override fun provideScreenName(): String = "List_Fragment"

    override fun getViewBinding(): FragmentListBinding = FragmentListBinding.inflate(layoutInflater)

    override fun getData() {
        super.getData()
        customViewModel.getDataCustom()
    }

    override fun observeData() {
        super.observeData()
        customViewModel.listCustom.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    // Any status other than SUCCESS is ignored, and data that is not a list is
                    // shown as an empty list.
                    adapter?.updateListData((it.data as? List<FilterModel>) ?: arrayListOf())
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            // On a true emission the selection is cleared and the delete bar is turned off, so a
            // later tap cannot resend items that were already deleted.
            customViewModel.deleteSuccess.collect {
                if (it) {
                    adapter?.listFilterChoose?.clear()
                    binding.llDelete.isSelected = false
                    binding.llDelete.isEnabled = false
                }
            }
        }
    }

    override fun initView() {
        activity?.topMarginStatusBar()
        setupAdapter()
        // Delete starts disabled until the adapter's selection callback reports a selection.
        binding.llDelete.isEnabled = false
        LogEventManager.logEventScreenView(activity, "Custom_shown")
    }

    private fun setupAdapter() {
        adapter = ListCustomAdapter({
            LogEventManager.logEventScreenView(activity, "Custom_click_filter")
            PlayFilterActivity.start(activity, it, true)
        }, {
            // Hide and disable the delete bar when nothing is selected
            if (it) binding.llDelete.gone() else binding.llDelete.visible()
            // The flag is inverted so that the bar is selected and enabled only while it is
            // visible.
            binding.llDelete.isSelected = !it
            binding.llDelete.isEnabled = !it
        }, {
            LogEventManager.logEventScreenView(activity, "Custom_click_detail")
            ChooseOptionBottomSheet.newInstance(activity, it,
                object : ChooseOptionBottomSheet.CallbackAction {
                    override fun onDeleteFilter() {

                    }

                    override fun onDuplicateFilter() {

                    }
                })
        })
        binding.rcvCustom.adapter = adapter
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.apply {
            btnBack.setOnSingleClickListener {
                activity?.finish()
            }

            // Entering selection mode hides Select and Add so only Done stays visible; Done
            // reverses both changes.
            btnSelect.setOnSingleClickListener {
                adapter?.updateSelected()
                btnSelect.invisible()
                btnDone.visible()
                llAdd.invisible()
            }

            btnDone.setOnSingleClickListener {
                adapter?.actionDone()
                btnSelect.visible()
                btnDone.invisible()
                llAdd.visible()
            }

            llAdd.setOnSingleClickListener {
                LogEventManager.logEventScreenView(activity,"Custom_filter_click_add_new")
                AddNewFilterFragment.newInstance(activity)
            }

            llDelete.setOnSingleClickListener {
                LogEventManager.logEventScreenView(activity,"Custom_select_click_delete")
                activity?.popupConfirmDelete {
                    // Sends the adapter's current selection, which is null if the adapter was
                    // never created.
                    customViewModel.deleteNameFolder(adapter?.listFilterChoose)
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance() = ListCustomFragment().apply {
            // An empty Bundle is attached so that arguments is never null for this fragment.
            arguments = Bundle()
        }
    }
}

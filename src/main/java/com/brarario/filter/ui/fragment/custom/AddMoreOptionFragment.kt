/*
 * Shows a full-screen popup for editing the option images of a FilterModel passed in its
 * arguments. getData asks the shared activity-scoped CustomViewModel to load the options. Each
 * list it emits through listOption rebuilds the ListOptionAdapter. While the user works, two lists
 * track image urls created in this session and urls waiting to be deleted. Save writes the filter
 * and settles both lists, while Back throws away only the newly created files.
 */
package com.brarario.filter.ui.fragment.custom

import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.ui.fragment.BaseFullScreenSystemBarAdsFragmentPopup
import com.brarario.filter.R
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.model.OptionData
import com.brarario.filter.databinding.FragmentAddMoreOptionBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.invisible
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.toastMessageShortTime
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.adapter.ListOptionAdapter
import com.brarario.filter.viewmodel.CustomViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddMoreOptionFragment :
    BaseFullScreenSystemBarAdsFragmentPopup<FragmentAddMoreOptionBinding>() {
    companion object {
        private const val MODEL_FILTER = "MODEL_FILTER"
        @JvmStatic
        fun newInstance(
            act: FragmentActivity? = null,
            model: FilterModel
        ) {
            // The popup is shown only while the fragment manager can still commit; showing a
            // dialog after the state is saved would throw IllegalStateException. A null activity
            // makes the call do nothing.
            if (act != null && !act.supportFragmentManager.isDestroyed && !act.supportFragmentManager.isStateSaved) {
                val fragment = AddMoreOptionFragment ()
                val bundle = Bundle()
                bundle.putParcelable(MODEL_FILTER, model)
                fragment.arguments = bundle
                fragment.show(act.supportFragmentManager, null)
            }
        }
    }

    var adapter: ListOptionAdapter? = null
    private var modelFilter: FilterModel? = null
    private val activityViewModel by activityViewModels<CustomViewModel>()

    /**
     * Holds urls of options that were removed or replaced; their files are deleted only when the
     * user saves.
     */
    private val listUrlOptionDelete = arrayListOf<String>()
    /**
     * Holds urls of images created in this popup; they are kept on save and deleted on back.
     */
    private val listUrlAdd = arrayListOf<String>()

    /**
     * Re-anchors imgTop to the parent top so it sits below the status bar.
     */
    override fun onStatusBarHeightCalculated(height: Int) {
        binding.apply {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = height.dpToPx()
            imgTop.layoutParams = params
        }
    }

    /**
     * Pins the 45dp save button to the bottom with 16dp side margins.
     */
    override fun onNavigationBarHeightCalculated(height: Int) {
        binding.apply {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                45.dpToPx())
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = 16.dpToPx()
            params.marginEnd = 16.dpToPx()
            // The bottom margin adds the navigation bar height to a 16dp gap so the button stays
            // above the bar.
            params.bottomMargin = height + 16.dpToPx()
            llSaveFilter.layoutParams = params
        }
    }

    override fun provideScreenName(): String {
        return "MORE_OPTION"
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentAddMoreOptionBinding {
        return FragmentAddMoreOptionBinding.inflate(layoutInflater)
    }

    override fun getData() {
        super.getData()
        activityViewModel.getCategory()
        // When the arguments hold no model, modelFilter stays null and no option list is
        // requested.
        arguments?.getParcelable<FilterModel>(MODEL_FILTER)?.let {
            modelFilter = it
            activityViewModel.getListOptionFromFilter(modelFilter)
        }
    }

    override fun initView() {
        binding.apply {
            LogEventManager.logEventScreenView(activity, "Custom_filter_answer_shown")
        }
    }

    override fun initOnClickListener() {
        binding.apply {
            btnBack.setOnSingleClickListener {
                // Leaving without saving deletes the files made in this session, since the filter
                // never refers to them.
                activityViewModel.removeListFileCustomDelete(listUrlAdd)
                this@AddMoreOptionFragment.dismiss()
            }

            tvAddOption.setOnSingleClickListener {
                LogEventManager.logEventScreenView(activity, "Custom_filter_answer_click_add_option")
                showPopupContent()
            }

            llSaveFilter.setOnSingleClickListener {
                // Saving is refused with a toast when the adapter is missing or has no options.
                if ((adapter?.listOption?.size ?: 0) <= 0) {
                    context?.let {
                        it.toastMessageShortTime(getString(R.string.list_option_empty))
                    }
                    return@setOnSingleClickListener
                }
                modelFilter?.let {
                    // The image count follows the current list, so a list of 3 options stores 3.
                    it.number_images = adapter?.listOption?.size ?: 0
                }
                // The filter is saved first, then removed files are deleted, then new files are
                // kept in the filter's folder, or in "Cache_Edit" when the filter or its folder is
                // null.
                activityViewModel.saveFilterToLocal(modelFilter)
                activityViewModel.removeListFileCustomDelete(listUrlOptionDelete)
                activityViewModel.saveFileAddCustom(listUrlAdd, modelFilter?.folder ?: "Cache_Edit")
                this@AddMoreOptionFragment.dismiss()
            }

            imgDelete.setOnSingleClickListener {
                // Both icons toggle the adapter's delete state and swap visibility, so only one of
                // the two shows at a time.
                adapter?.updateStateDelete()
                imgDelete.invisible()
                imgClearDelete.visible()
            }

            imgClearDelete.setOnSingleClickListener {
                adapter?.updateStateDelete()
                imgDelete.visible()
                imgClearDelete.invisible()
            }
        }
    }

    private fun setupRecycleView() {
        // The first callback hides the add-option text when it gets true. The second gets the url
        // of a removed option: it is queued for deletion, and if it was added in this session it
        // is dropped from the add list so save will not keep it. The third opens the editor for
        // the tapped option.
        adapter = ListOptionAdapter({
            if (it) {
                binding.tvAddOption.gone()
            } else {
                binding.tvAddOption.visible()
            }
        }, {
            listUrlOptionDelete.add(it)
            if (listUrlAdd.contains(it)) {
                listUrlAdd.remove(it)
            }
        }, {
            showPopupContent(it)
        })
        binding.rcvOption.adapter = adapter
    }

    override fun registerObserve() {
        super.registerObserve()
        lifecycleScope.launch{
            // Every emission builds a new adapter and sets it on the RecyclerView before loading
            // the data, so the field always refers to the adapter on screen.
            activityViewModel.listOption.collect{
                setupRecycleView()
                adapter?.updateListData(it)
            }
        }
    }

    /**
     * A null option opens the editor for a new option; a non-null one edits that option.
     */
    private fun showPopupContent(option: OptionData? = null){
        PopupContentFragment.newInstance(
            activity,
            object : PopupContentFragment.CreateSuccessCustom {
                override fun itemSuccess(data: OptionData?) {
                    adapter?.addOrChangeOption(data)
                    data?.urlImage?.let {
                        listUrlAdd.add(it)
                    }
                }

                // An edit records the new image as added and queues the replaced image url for
                // deletion at save.
                override fun editData(data: OptionData?, urlEdit: String?) {
                    adapter?.updateOption(urlEdit, data)
                    data?.urlImage?.let {
                        listUrlAdd.add(it)
                    }
                    urlEdit?.let {
                        listUrlOptionDelete.add(it)
                    }
                }

                override fun onDeleteClick(data: OptionData?) {
                    adapter?.removeItem(data)
                }
            },
            option
        )
    }
}

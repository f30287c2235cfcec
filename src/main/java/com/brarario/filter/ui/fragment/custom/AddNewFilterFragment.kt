/*
 * A full-screen popup dialog where the user names a custom filter, picks a rank count from the 1
 * to 10 dropdown and chooses a cover image, either from category tabs or from the device gallery.
 * getData takes an optional FilterModel to edit and asks the activity-scoped view model for
 * categories. When categories arrive successfully the tabs are rebuilt, and each selected tab
 * refills the image adapter. Gallery picking goes from the permission launcher to the visual media
 * picker, then into urlLocal and the adapter. The next-step button validates the name and image,
 * writes them into normalFilter, opens AddMoreOptionFragment with it and dismisses this dialog.
 */
package com.brarario.filter.ui.fragment.custom

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.manager.CemAdManager
import com.google.android.material.tabs.TabLayout
import com.brarario.filter.ui.fragment.BaseFullScreenSystemBarAdsFragmentPopup
import com.brarario.filter.R
import com.brarario.filter.base.model.StateData
import com.brarario.filter.data.model.CategoryCustomDesk
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.model.ItemImage
import com.brarario.filter.databinding.FragmentAddFilterBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.adapter.ListImageCustomAdapter
import com.brarario.filter.utils.SpacesItemDecoration
import com.brarario.filter.utils.checkStoragePermission
import com.brarario.filter.utils.getPath
import com.brarario.filter.viewmodel.CustomViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddNewFilterFragment :
    BaseFullScreenSystemBarAdsFragmentPopup<FragmentAddFilterBinding>() {
    /**
     * Shared with the host activity, so the categories and the image data outlive this dialog.
     */
    private val activityViewModel: CustomViewModel by activityViewModels()
    var adapter: ListImageCustomAdapter? = null
    private var adapterList: ArrayAdapter<String>? = null
    var urlLocal: String? = null
    private val listNumberRank = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")
    /**
     * Used for a new filter, with its id taken from the current time in milliseconds; getData
     * replaces it when an edit model is passed.
     */
    private var normalFilter: FilterModel =
        FilterModel(System.currentTimeMillis().toString(), "", "", 0, 10)
    /**
     * A denied permission does nothing, so the picker never opens and no message is shown.
     */
    private val launcherRequestImage = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permission ->
        if (permission) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    /**
     * The picker returns null on cancel, and getPath may return null; in either case nothing
     * changes.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        if (it != null) {
            activity?.getPath(it)?.apply {
                // Kept in a field so that later tab switches still list the picked image. Picking
                // alone does not set normalFilter.url: the user must tap the local item.
                urlLocal = this
                adapter?.updateLocal(this)
            }
        }
    }

    override fun onStatusBarHeightCalculated(height: Int) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = height.dpToPx()
        binding.imgTop.layoutParams = params
    }

    override fun onNavigationBarHeightCalculated(height: Int) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            45.dpToPx()
        )
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.marginStart = 16.dpToPx()
        params.marginEnd = 16.dpToPx()
        // Places the button 16dp above the navigation bar height passed in.
        params.bottomMargin = height + 16.dpToPx()

        binding.llNextStep.layoutParams = params
    }

    override fun provideScreenName(): String {
        return "ADD_FILTER"
    }


    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentAddFilterBinding {
        return FragmentAddFilterBinding.inflate(layoutInflater)
    }

    override fun getData() {
        super.getData()
        (arguments?.getParcelable(MODEL_EDIT) as? FilterModel)?.apply {
            normalFilter = this
        }
        activityViewModel.getCategory()
    }

    override fun registerObserve() {
        super.registerObserve()
        // Only SUCCESS rebuilds the tabs, and a null list gives an empty tab row; loading and
        // error states leave the current tabs as they are.
        activityViewModel.categories.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    setupCategoryTabs(it.data ?: arrayListOf())
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val MODEL_EDIT = "MODEL_EDIT"

        @JvmStatic
        fun newInstance(
            activity: FragmentActivity? = null,
            modelFilter: FilterModel? = null
        ) {
            // A dialog shown from a destroyed or state-saved FragmentManager would fail, so the ad
            // and the dialog are both skipped in those states.
            if (activity != null && !activity.supportFragmentManager.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
                // The dialog is created only inside the interstitial's callback, so it opens after
                // the ad flow ends.
                CemAdManager.getInstance().showInterstitialReloadCallback(activity, "inter_add") {
                    AddNewFilterFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(MODEL_EDIT, modelFilter)
                        }
                    }.show(activity.supportFragmentManager, null)
                }

            }
        }
    }

    override fun initView() {
        LogEventManager.logEventScreenView(activity, "Custom_filter_shown")
        activity?.apply {
            adapterList =
                ArrayAdapter(
                    this,
                    R.layout.item_number,
                    R.id.tvViewNumber,
                    listNumberRank
                )
            binding.tvSelectNumber.setAdapter(adapterList)
            // This value is in pixels, not dp.
            binding.tvSelectNumber.dropDownHeight = 450
        }
        binding.edtInputName.setText(normalFilter.nameCategory)
        // Passing false stops the adapter from filtering, so the dropdown still shows all ten
        // numbers after the text is set.
        binding.tvSelectNumber.setText(normalFilter.number_ranks.toString(), false)
        binding.edtInputName.requestFocus()
        setupRecycleView()
    }

    override fun initOnClickListener() {
        binding.btnBack.setOnSingleClickListener {
            dismiss()
        }
        binding.btnDrop.setOnSingleClickListener {
            binding.tvSelectNumber.showDropDown()
        }
        binding.edtInputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the error state only; deleting the text does not show it again until next
                // step is tapped.
                if (s.toString().isNotEmpty()) {
                    binding.edtInputName.isSelected = false
                    binding.tvNotion.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.llNextStep.setOnSingleClickListener {
            // isNullOrBlank already covers the empty case, so a name of only spaces is rejected.
            if (binding.edtInputName.text.isNullOrEmpty() || binding.edtInputName.text.isNullOrBlank()) {
                binding.tvNotion.visible()
                binding.edtInputName.isSelected = true
            } else {
                // An image must be chosen first, from a category or a tapped local item; otherwise
                // only the empty-album notice appears.
                if (normalFilter.url.isEmpty()) {
                    binding.tvEmptyAlbum.visible()
                } else {
                    // Parses the dropdown text, so "3" becomes 3.
                    normalFilter.number_ranks = binding.tvSelectNumber.text.toString().toInt()
                    normalFilter.nameCategory = binding.edtInputName.text.toString().trim()
                    // An edited model keeps its folder. A new one gets the trimmed name plus "_"
                    // and the current milliseconds, so two filters with the same name get
                    // different folders.
                    if (normalFilter.folder.isEmpty()) {
                        normalFilter.folder =
                            binding.edtInputName.text.toString()
                                .trim() + "_" + System.currentTimeMillis()
                    }
                    LogEventManager.logEventAndParams(
                        activity,
                        "Custom_filter_click_next_step",
                        hashMapOf(
                            "RANK NAME" to binding.edtInputName.text.toString().trim(),
                            "NUMBER RANKS" to binding.tvSelectNumber.text.toString()
                        )
                    )
                    // The same normalFilter instance is passed on, so the next screen sees every
                    // change made here.
                    AddMoreOptionFragment.newInstance(activity, normalFilter)
                    dismiss()
                }
            }
        }
    }

    private fun setupRecycleView() {
        // The add-photo cell starts the permission flow. Category and local items both store their
        // url in normalFilter and hide the empty-album notice; items with a null url are ignored.
        adapter = ListImageCustomAdapter(onItemAddPhoto = {
            checkStoragePermission(launcherRequestImage)
        },
            itemNormalClick = {
                it.url?.apply {
                    normalFilter.url = this
                    binding.tvEmptyAlbum.gone()
                }
            }, onItemLocalClick = {
                it.url?.apply {
                    normalFilter.url = this
                    binding.tvEmptyAlbum.gone()
                }
            }
        )
        binding.rcvListImage.adapter = adapter
        // Each call adds one more decoration, so this must run only once per view.
        binding.rcvListImage.addItemDecoration(SpacesItemDecoration(10, 0, 10, 0))
    }

    private fun setupCategoryTabs(category: List<CategoryCustomDesk>) {
        // The view model outlives this dialog: a reopened one gets the last list and then the new.
        binding.tlCategory.clearOnTabSelectedListeners()
        binding.tlCategory.removeAllTabs()
        category.forEach {
            val tab = binding.tlCategory.newTab()
            val view = LayoutInflater.from(binding.root.context)
                .inflate(R.layout.item_tablayout_custom, null, false)
            view.findViewById<TextView>(R.id.tvContentTab)?.text = it.title
            tab.customView = view
            tab.select()
            binding.tlCategory.addTab(tab)
        }
        binding.tlCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                p0?.apply {
                    // getOrNull returns null for a position past the list, and that null is passed
                    // to getDataImage.
                    val tabCategory = category.getOrNull(position)
                    val listImage = arrayListOf<ItemImage>()
                    listImage.clear()
                    // The list order is always the add-photo cell first, then the picked local
                    // image if there is one, then the category's images.
                    listImage.add(ItemImage(photo = true))
                    urlLocal?.apply {
                        listImage.add(ItemImage(this, isLocal = true))
                    }
                    listImage.addAll(activityViewModel.getDataImage(tabCategory))
                    adapter?.updateListData(listImage)
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            // With a single tab, the select below is a reselect: it must load the images too.
            override fun onTabReselected(p0: TabLayout.Tab?) = onTabSelected(p0)
        })
        // The loop above selected tabs before any listener was attached, so nothing loaded then.
        // This selection of the first tab loads its images.
        binding.tlCategory.getTabAt(0)?.select()
    }
}

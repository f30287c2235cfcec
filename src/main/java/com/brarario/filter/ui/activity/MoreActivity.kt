/*
 * Shows a list of categories passed in through intent extras, and on the done button opens one of
 * the chosen category's videos. start packs the list into the intent, getData unpacks it, and
 * initView feeds it to the adapter. A click on a category stores its videos in listFilter, and
 * tvAction reads that value. A native ad is loaded on each resume and released in onDestroy under
 * the same placement and key.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ActivityMoreBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.ui.adapter.CategoryAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreActivity : BaseFilterActivity<ActivityMoreBinding>() {

    companion object {
        @JvmStatic
        fun start(context: FragmentActivity?, listCate: List<CategoryModel>? = null) {
            context?.let {
                // A null context does nothing. Launching is also skipped when the caller's
                // fragment manager has already saved its state or been destroyed.
                if (it.supportFragmentManager.isStateSaved || it.supportFragmentManager.isDestroyed) {
                    return
                }
                val intent = Intent(it, MoreActivity::class.java)
                val bundle = Bundle()
                // A null list puts a null entry under the key, so getData reads back null.
                bundle.putParcelableArrayList(EXTRA_LIST_CATE, listCate?.toCollection(ArrayList()))
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }

        private const val EXTRA_LIST_CATE = "EXTRA_LIST_CATE"
    }

    override fun provideScreenName(): String {
        return "More Activity"
    }

    override fun binding(): ActivityMoreBinding {
        return ActivityMoreBinding.inflate(layoutInflater)
    }

    private val categoryAdapter: CategoryAdapter by lazy {
        CategoryAdapter()
    }
    private var listCate: List<CategoryModel>? = null
    private var listFilter: List<FilterModel>? = null
    override fun getData() {
        intent.extras.apply {
            // On API 33 and above the typed overload is used. Older releases fall back to the
            // deprecated untyped call.
            listCate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this?.getParcelableArrayList(EXTRA_LIST_CATE,
                    CategoryModel::class.java)
            else
                @Suppress("DEPRECATION") this?.getParcelableArrayList(
                    EXTRA_LIST_CATE
                )
        }
    }

    override fun initView() {
        LogEventManager.logEventScreenView(this@MoreActivity, "Category_list_shown")
        viewFullScreen()
        with(binding) {
            // With a null list the adapter is attached empty.
            listCate?.let {
                categoryAdapter.addItems(it)
            }
            rvResultCategory.adapter = categoryAdapter
            rvResultCategory.setHasFixedSize(true)

        }
    }

    override fun onResume() {
        super.onResume()
        // The key is the screen name joined to the placement without a separator, giving "More
        // Activitynative_media". onDestroy must pass the same key and placement to release this
        // ad.
        cemAdManager.loadAndShowNativeByPlacement(binding.cluNativeMain, "native_media", "${provideScreenName()}native_media")
    }
    override fun onDestroy() {
        super.onDestroy()
        destroyNative("${provideScreenName()}native_media", "native_media")
    }
    override fun initOnClickListener() {
        with(binding) {
            btnBack.setOnSingleClickListener {
                handleBackPressed()
            }
            // Only the most recently tapped category counts. If nothing is tapped, listFilter
            // stays null and the done button does nothing.
            categoryAdapter.onItemClickListener = { item, position ->
                listFilter = item.videos
            }
            tvAction.setOnSingleClickListener {
                LogEventManager.logEventScreenView(this@MoreActivity, "Category_list_click_done")
                listFilter?.let {
                    // The video count picks the target screen. 0 does nothing. 1 opens
                    // PlayFilterActivity with that video. 3 opens PreviewNewActivity with one of
                    // the three picked at random.
                    it.size.let { size ->
                        if (size > 0) {
                            if (size == 1) {
                                it.first().let { filterModel ->
                                    PlayFilterActivity.start(
                                        this@MoreActivity,
                                        filterModel
                                    )
                                }
                            } else {
                                PreviewNewActivity.start(this@MoreActivity, it.shuffled().random())
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs the home tab: a strip of categories above a two-column grid of filter items, both filled
 * from the view model's homepageData stream. getData shows a loading overlay, and registerObserve
 * collects each emission into the category adapter and sends the first category's videos to the
 * grid. Tapping a category swaps the grid's list, and tapping an item opens one of two activities.
 * Both updates go through nullable adapters, so data that arrives before initView builds them is
 * skipped by the safe calls.
 */
package com.brarario.filter.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.analytics.event.LogEventManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.brarario.filter.base.BaseViewStubFragment
import com.brarario.filter.R
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.FragmentHomeBinding
import com.brarario.filter.extension.addItemDecoration
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.activity.CustomActivity
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.activity.PreviewNewActivity
import com.brarario.filter.ui.adapter.FilterAdapter
import com.brarario.filter.ui.adapter.TitleAdapter
import com.brarario.filter.viewmodel.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : BaseViewStubFragment<FragmentHomeBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares homepageData and insertData with
     * anything else that uses the same activity's MainViewModel.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private var filterAdapter: FilterAdapter? = null
    // Built anew on each read: a layout manager serves one RecyclerView, and each view of the
    // fragment has its own grid.
    private val layoutManager get() = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

    /**
     * Holds the last list handed to setUpDetail, whether it came from the stream or from a
     * category tap.
     */
    private var listVideo: List<FilterModel>? = null
    internal var titleAdapter: TitleAdapter? = null

    override fun provideScreenName(): String {
        return "Tab Home"
    }

    override fun getViewStubLayoutResource(): Int {
        return R.layout.fragment_home
    }

    override fun getData() {
        super.getData()
        binding.layoutLoading.visible()
    }

    override fun registerObserve() {
        super.registerObserve()
        // Tied to the view's lifecycle, so collection stops when the fragment's view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.homepageData.collect { data ->
                titleAdapter?.updateData(data)
                // An empty category list leaves the grid showing whatever it had before.
                data.getOrNull(0)?.let {
                    setUpDetail(it.videos)
                }

                // The overlay stays up for 750 ms after every emission, not only the first one.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.layoutLoading.gone()
                },750)
            }
        }
    }

    internal fun setUpDetail(data: List<FilterModel>) {
        listVideo = data
        filterAdapter?.updateData(data)
    }

    override fun initView() {
        // The custom button is shown only when the remote boolean "is_show_custom" is true; a
        // false value hides it.
        if(!FirebaseRemoteManager.getBoolean("is_show_custom")){
            binding.btnCustom.gone()
        }
        showReview()
        // The old adapter is dropped and detached from the grid first, so a rebuilt view never
        // keeps the previous instance.
        filterAdapter = null
        binding.rcvDetail.adapter = null
        // The first lambda handles item taps, and the second passes a filter to insertData.
        filterAdapter = FilterAdapter({ item ->
            if(item.id == "Add new video"){
                LogEventManager.logEventAndParams(activity,  "Home_click_add_new_video", hashMapOf("CATEGORY" to item.folder))
                PlayFilterActivity.start(requireActivity(), item)
            }else {
                LogEventManager.logEventAndParams(activity,  "Home_click_item", hashMapOf("CATEGORY ITEM" to item.folder))
                PreviewNewActivity.start(activity, item)
            }
        }, {filter->
            mainViewModel.insertData(filter)
        })
        // Each read of layoutManager builds a fresh GridLayoutManager with two vertical columns.
        binding.rcvDetail.layoutManager = layoutManager
        binding.rcvDetail.adapter = filterAdapter
        binding.rcvDetail.addItemDecoration(16, 16)
        setUpTitle()

        LogEventManager.logEventScreenView(activity,  "Home_shown")
    }

    private fun setUpTitle() {
        titleAdapter = TitleAdapter({ item ->
            LogEventManager.logEventAndParams(activity,  "Home_click_category", hashMapOf("CATEGORY" to item.name))
            // A category tap reloads the grid from that category's own videos without going back
            // to the view model.
            setUpDetail(item.videos)
        })
        binding.rcvTitle.adapter = titleAdapter
    }

    override fun addOnClickListener() {
        binding.btnCustom.setOnSingleClickListener {
            CustomActivity.start(activity)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The review is launched only when the request task succeeds, and a failed request is ignored.
     */
    private fun showReview() {
        activity?.let { act ->
            val manager = ReviewManagerFactory.create(act)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(act, reviewInfo)
                    flow.addOnCompleteListener {
                    }
                }
            }
        }
    }
}

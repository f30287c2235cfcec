/*
 * Shows a vertical, one-item-at-a-time feed of filter videos built from a list passed in the
 * fragment arguments. The list is wrapped in a single PagingData and handed to PreviewAdapter,
 * which handles playback. Each time a scroll comes to rest, the first fully visible item is played
 * and the one tracked in currentPlayingPosition is paused. Fragment pause, resume and view
 * destruction are forwarded to the adapter so that playback follows the lifecycle.
 */
package com.brarario.filter.ui.fragment

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.ext.gone
import com.brarario.filter.base.BaseViewStubFragment
import com.brarario.filter.R
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.FragmentPreviewBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.activity.PreviewActivity
import com.brarario.filter.ui.adapter.LoaderAdapter
import com.brarario.filter.ui.adapter.PreviewAdapter
import com.brarario.filter.utils.ListVideoPagingSource
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class PreviewFragment : BaseViewStubFragment<FragmentPreviewBinding>() {
    /**
     * Scoped to the host activity, so favorites written here go to the same view model instance
     * that other screens of that activity see.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        private const val EXTRA_LIST_VIDEO = "EXTRA_LIST_VIDEO"

        @JvmStatic
        fun newInstance(list: List<FilterModel>? = null): PreviewFragment {
            val bundle = bundleOf(
                EXTRA_LIST_VIDEO to list
            )
            val fragment = PreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var listVideo: List<FilterModel>? = null
    private var adapter: PreviewAdapter? = null
    /**
     * Starts at 0, so playVideoAtVisiblePosition does nothing for the first item until another
     * item has played.
     */
    private var currentPlayingPosition: Int = 0

    override fun getViewStubLayoutResource(): Int {
        return R.layout.fragment_preview
    }

    override fun getData() {
        super.getData()
        // From API 33 the class-checked overload is used; older devices fall back to the untyped
        // overload.
        listVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(EXTRA_LIST_VIDEO, FilterModel::class.java)
        } else {
            arguments?.getParcelableArrayList(EXTRA_LIST_VIDEO)
        }

    }

    override fun initView() {
        LogEventManager.logEventScreenView(activity, "Preview_video_shown")
        binding.apply {
            (activity as? PreviewActivity)?.setSpaceStatusBar(statusBarSpace)
        }

        // The flag is written as soon as the overlay is shown, so it appears only on the first
        // visit even if the user never taps it away.
        if (!dataSave.getBoolean("TUTORIAL")) {
            binding.ctlTutorial.visible()
            dataSave.setBoolean("TUTORIAL", true)
        } else {
            binding.ctlTutorial.gone()
        }

        adapter = PreviewAdapter(
            onItemClick = {
                LogEventManager.logEventScreenView(activity, "Preview_video_click_try_filter")
                PlayFilterActivity.start(requireActivity(), it)
            },
            onFavoriteClick = {
                mainViewModel.insertData(it)
                mainViewModel.itemFavorite(it.copy(isLike = true))
            })

        val snapHelper = PagerSnapHelper()
        binding.rvPreviewFeed.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvPreviewFeed.setHasFixedSize(true)
        binding.rvPreviewFeed.adapter = adapter?.withLoadStateHeaderAndFooter(
            header = LoaderAdapter(),
            footer = LoaderAdapter()
        )
        // The snap helper settles every fling on a single item, so the first fully visible item is
        // the one on screen.
        snapHelper.attachToRecyclerView(binding.rvPreviewFeed)

        // getData must have run before this point, otherwise listVideo is still null and nothing
        // is loaded.
        listVideo?.let {
            val pagingData = createPagingData(it)
            lifecycleScope.launch {
                adapter?.submitData(lifecycle, pagingData)
            }
        }
    }

    /**
     * Blocks the calling thread until the pager emits its first PagingData, then returns that
     * snapshot for submitData.
     */
    fun createPagingData(list: List<FilterModel>): PagingData<FilterModel> {
        val pager = Pager(PagingConfig(pageSize = 10)) {
            ListVideoPagingSource(list)
        }
        //Dung ham first() de suspend den khi nhan duoc du lieu.
        // runBlocking de cho den khi lay duoc gia tri cua flow
        return runBlocking { pager.flow.first() }
    }

    override fun addOnClickListener() {
        binding.apply {
            btnBack.setOnSingleClickListener {
                activity?.finish()
            }
            ctlTutorial.setOnSingleClickListener {
                ctlTutorial.gone()
            }
            rvPreviewFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reacting only at IDLE means playback switches once per settled scroll, not
                    // on every intermediate frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        playVideoAtVisiblePosition(recyclerView, newState)
                    }
                }
            })
        }

    }

    fun playVideoAtVisiblePosition(recyclerView: RecyclerView, recyclerViewState: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Example: if item 0 is playing and the user snaps to item 1, centerPosition is 1. The
        // holder at 0 is paused, the holder at 1 is played, and the stored position becomes 1.
        val centerPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        //Check vi tri dang phat
        if (centerPosition != currentPlayingPosition && centerPosition != RecyclerView.NO_POSITION && recyclerViewState != RecyclerView.SCROLL_STATE_DRAGGING) {
            // The adapter is told to pause only when the old row still has a bound view holder.
            val previousHolder = if (currentPlayingPosition != RecyclerView.NO_POSITION) {
                recyclerView.findViewHolderForAdapterPosition(currentPlayingPosition) as? PreviewAdapter.PreviewViewHolder
            } else null
            //Pause video cu
            previousHolder?.let {
                adapter?.pauseCurrentVideo()
            }
            //Lay ViewHolder tai vi tri hien thi day du dau tien va phat video hien tai
            val centerHolder =
                recyclerView.findViewHolderForAdapterPosition(centerPosition) as? PreviewAdapter.PreviewViewHolder
            centerHolder?.let { holder ->
                adapter?.playVideo(holder, centerPosition)
                // Updated only when a holder was found; if the row is not yet bound, the next idle
                // state tries again.
                currentPlayingPosition = centerPosition
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps the video from playing while the fragment is
        // not in the foreground.
        adapter?.pauseCurrentVideo()
    }

    override fun onResume() {
        super.onResume()
        adapter?.resumeCurrentVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released together with the view, while the adapter reference itself stays
        // in the field.
        adapter?.releasePlayer()
    }

    override fun provideScreenName(): String {
        return "Preview"
    }
}

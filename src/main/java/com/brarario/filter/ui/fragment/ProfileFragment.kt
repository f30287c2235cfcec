/*
 * Shows a profile screen with two tabs, a favourites list and an album grid, both backed by a
 * MainViewModel shared with the host activity. getData asks the view model to load both lists, and
 * registerObserve collects its favoriteData and albumData flows into the two adapters. The tab
 * click handlers switch which list, underline, font and text colour are active. Adding an album
 * requests video permission through the base class. When a path comes back through
 * getPathPermission, it is stored as a new album, and open ads, blocked before the request, are
 * turned back on two seconds later.
 */
package com.brarario.filter.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.ext.gone
import com.norribex.admodule.ext.invisible
import com.norribex.admodule.ext.visible
import com.brarario.filter.base.BaseViewStubFragment
import com.brarario.filter.R
import com.brarario.filter.data.model.Album
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.FragmentProfileBinding
import com.brarario.filter.extension.addItemDecoration
import com.brarario.filter.extension.requestVideoPermission
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.ui.activity.PreviewAlbumActivity
import com.brarario.filter.ui.activity.PreviewNewActivity
import com.brarario.filter.ui.adapter.FilterAdapter
import com.brarario.filter.ui.adapter.SeeAllAlbumAdapter
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProfileFragment : BaseViewStubFragment<FragmentProfileBinding>() {

    /**
     * Null until initFavourite runs, and the observer calls it with a safe call, so a list emitted
     * before then is not passed to this adapter.
     */
    private var favouriteAdapter: FilterAdapter? = null
    /**
     * Null until initAlbum runs; the album observer submits each list to its differ through safe
     * calls.
     */
    var adapter: SeeAllAlbumAdapter? = null

    /**
     * Scoped to the activity, so this fragment and the activity share one MainViewModel instance
     * and its flows.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    override fun provideScreenName() = "Tab Profile"

    override fun getViewStubLayoutResource() = R.layout.fragment_profile

    /**
     * Albums toggled through onSelectItem; contains and remove depend on how Album defines
     * equality.
     */
    private val listSelected: ArrayList<Album> = arrayListOf()
    /**
     * Holds the latest favourites list emitted by the view model.
     */
    private var listVideo : List<FilterModel>? = null

    /**
     * Results do not come back from these calls; they arrive through the flows collected in
     * registerObserve.
     */
    override fun getData() {
        super.getData()
        mainViewModel.getDataFavorite()
        mainViewModel.getDataAlbum()
    }
    override fun registerObserve() {
        super.registerObserve()
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.favoriteData.collect {
                // Handle favorite data
                if (it.isNotEmpty()) {
                    // A non-empty list hides the empty state on either tab, while an empty list
                    // shows it only when the favourites icon is selected.
                    binding.ctlEmpty.gone()
                } else if (binding.iconFavorite.isSelected) {
                    // The album tab always hides the empty state.
                    binding.ctlEmpty.visible()
                }
                listVideo = it
                favouriteAdapter?.updateData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.albumData.collect {
                // Handle album data
                adapter?.differ?.submitList(it)
            }
        }
    }

    override fun initView() {
        // The favourites tab starts selected, which the favourites observer checks before showing
        // the empty state.
        binding.iconFavorite.isSelected = true
        initFavourite()
        initAlbum()
        LogEventManager.logEventScreenView(activity, "Profile_shown")
    }

    private fun initFavourite(){
        // A favourite click stores the item and then passes a copy with isLike = true; the item
        // held by the adapter keeps its own isLike value.
        favouriteAdapter = FilterAdapter(
            onItemClick = { video ->
                PreviewNewActivity.start(activity, video)
            },
            onFavoriteClick = { video ->
                mainViewModel.insertData(video)
                mainViewModel.itemFavorite(video.copy(isLike = true))
            }
        )
        binding.rcvFavourite.adapter = favouriteAdapter
        // Spacing of 16 and 16 passed to the project's addItemDecoration extension for the
        // favourites list.
        binding.rcvFavourite.addItemDecoration(16, 16)
    }

    private fun initAlbum(){
        // onSelectItem toggles membership, so a first tap adds an album to listSelected and a
        // second tap on the same album removes it.
        adapter = SeeAllAlbumAdapter( onSelectItem = {
            if (listSelected.contains(it)) listSelected.remove(it) else listSelected.add(it)
            if (listSelected.isNotEmpty()) {
                binding
            } else {
                binding
            }
        },
            onItemClick = { album ->
                PreviewAlbumActivity.start(activity, album, true)
            }, onAddClick = {
                requestVideoPermission(
                    launcherRequireStorageAndPicImage
                )
                cemAdManager.blockOpenAds()
            }

        )
        binding.rcvAlbum.adapter = adapter
    }

    override fun getPathPermission(url: String) {
        super.getPathPermission(url)
        // Open ads are blocked in onAddClick before the picker is requested. They come back 2000
        // ms after a path arrives, not at once.
        Handler(Looper.getMainLooper()).postDelayed({
            cemAdManager.enableOpenAds()
        }, 2000)
        // Each returned path becomes an Album with id 0 and isSelect false before it is passed to
        // insertAlbum.
        mainViewModel.insertAlbum(Album(0, url, isSelect = false))
    }
    override fun addOnClickListener() {
        binding.llFavourite.setOnSingleClickListener {
            val font = ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_bold_700)
            val fontRegular =
                ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_regular_400)
            binding.tvMyFa.typeface = font
            binding.tvMyAl.typeface = fontRegular
            binding.tvMyFa.setTextColor(ContextCompat.getColor(requireContext(), R.color.active_item_color))
            binding.tvMyAl.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // handle change icon
            binding.iconFavorite.isSelected = true
            binding.iconGallery.isSelected = false

            binding.rcvFavourite.visible()
            binding.rcvAlbum.invisible()
            binding.vUnderFavourite.visible()
            binding.vUnderAlbum.invisible()

            // With no adapter yet, the size counts as 0 and the empty state shows. For example, 0
            // items makes it visible and 3 items hides it.
            if ((favouriteAdapter?.getSizeList() ?: 0) < 1) {
                binding.ctlEmpty.visible()
            } else {
                binding.ctlEmpty.gone()
            }
            LogEventManager.logEventScreenView(activity, "Profile_click_favorite")
        }
        // Mirrors the favourites handler with the bold font, active colour and selected icon moved
        // to the album tab.
        binding.llAlbum.setOnSingleClickListener {
            val font = ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_bold_700)
            val fontRegular =
                ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_regular_400)
            binding.tvMyFa.typeface = fontRegular
            binding.tvMyAl.typeface = font
            binding.tvMyFa.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.tvMyAl.setTextColor(ContextCompat.getColor(requireContext(), R.color.active_item_color))
            // handle change icon
            binding.iconFavorite.isSelected = false
            binding.iconGallery.isSelected = true

            binding.rcvFavourite.invisible()
            binding.rcvAlbum.visible()
            binding.vUnderFavourite.invisible()
            binding.vUnderAlbum.visible()
            binding.ctlEmpty.gone()
            LogEventManager.logEventScreenView(activity, "Profile_click_gallery")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ProfileFragment().apply {
            // An empty Bundle is set as arguments, so nothing is passed in at creation.
            arguments = Bundle()
        }
    }
}

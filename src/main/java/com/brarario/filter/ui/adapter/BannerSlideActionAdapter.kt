/*
 * Binds banner images into slides for a looping slider, using the Glide RequestManager passed in
 * and reporting taps on a whole slide through the optional onItemClickListener. updateAll builds
 * the padded list that the looping relies on. onBindData loads each entry's bannerRes with rounded
 * corners and falls back to a fixed drawable on error.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarario.filter.R
import com.brarario.filter.base.BaseAdapter
import com.brarario.filter.data.model.BannerModel
import com.brarario.filter.databinding.ItemBannerSliderBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRadius

class BannerSlideActionAdapter(
    private val glide: RequestManager,
    private val onItemClickListener: ((BannerModel) -> Unit)? = null
) : BaseAdapter<ItemBannerSliderBinding, BannerModel>() {

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
        viewType: Int
    ): ItemBannerSliderBinding {
        return ItemBannerSliderBinding.inflate(inflater, parent, attachToParent)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindData(binding: ItemBannerSliderBinding, position: Int) {
        // An out-of-range position binds nothing, so the recycled view keeps what it last showed.
        val item = getData().getOrNull(position) ?: return
        // The item is captured per bind, so the callback gets this slide's model, including the
        // wrap copies at both ends.
        binding.root.setOnSingleClickListener {
            onItemClickListener?.invoke(item)
        }
        binding.image.setRadius(20)
        // With both disk and memory caching off, every bind loads the banner again.
        glide.asBitmap()
            .load(item.bannerRes)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.home_top_slide_1)
            .into(binding.image)
    }

    /**
     * Wraps the list with copies at both ends for looping: A,B,C becomes C,A,B,C,A, so the size is
     * n+2. A non-null empty list empties the banners.
     */
    fun updateAll(newList: List<BannerModel>?) {
        // A null list leaves the current banners as they are and sends no refresh.
        newList ?: return
        getData().clear()
        newList.lastOrNull()?.let { getData().add(it) }
        getData().addAll(newList)
        newList.firstOrNull()?.let { getData().add(it) }
        // With a single banner B the list becomes B,B,B, so its size is 3.
        notifyDataSetChanged()
    }

}

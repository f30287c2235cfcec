/*
 * Feeds a banner slider a fixed pair of intro drawables. The init block replaces the base
 * adapter's data with two resource ids, binding inflates ItemBannerSliderBinding, and onBindData
 * has Glide load the id for a position into that row's image view.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.brarario.filter.R
import com.brarario.filter.base.BaseAdapter
import com.brarario.filter.databinding.ItemBannerSliderBinding

class IntroImageAdapter : BaseAdapter<ItemBannerSliderBinding, Int>() {

    init {
        getData().clear()
        getData().add(R.drawable.img_intro_1)
        getData().add(R.drawable.img_intro_2)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
        viewType: Int
    ): ItemBannerSliderBinding {
        return ItemBannerSliderBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindData(
        binding: ItemBannerSliderBinding,
        position: Int
    ) {
        // A position past the end of the data leaves the row as it was instead of throwing.
        val imageRes = getData().getOrNull(position) ?: return
        imageRes.run {
            Glide
                .with(binding.root.context)
                .load(imageRes)
                .into(binding.image)
        }
    }
}

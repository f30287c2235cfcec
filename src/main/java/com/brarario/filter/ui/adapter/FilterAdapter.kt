/*
 * Shows filter items as cards with a thumbnail, a name and a like toggle, where an entry whose id
 * equals "Add new video" is drawn as an add tile instead. Thumbnails come from each item's url
 * with "mp4" replaced by "jpg" and are loaded without caching. A tap on the card reports the item
 * to onItemClick. A tap on the like area flips the icon, writes the new state into the item and
 * reports it to onFavoriteClick. updateStatus lets the caller mark an equal item as not liked.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ItemFilterBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.loadAnyGlideNoCache
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRadius
import com.brarario.filter.extension.visible

class FilterAdapter(
    var onItemClick: ((FilterModel) -> Unit)? = null,
    var onFavoriteClick: ((FilterModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listData = ArrayList<FilterModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<FilterModel>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    fun getSizeList() = listData.size

    fun updateStatus(data: FilterModel) {
        Log.d("ItemFavourite", "updateStatus: $data")
        // Matching uses FilterModel's equals. A found row is replaced by a copy with isLike set to
        // false and then rebound, whatever like state the passed item carries.
        if (listData.contains(data)) {
            val indexOf = listData.indexOf(data)
            listData[indexOf] = data.copy(isLike = false)
            notifyItemChanged(indexOf)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always builds an ItemViewHolder, but the adapter is typed to the base
        // ViewHolder, so the check is needed to reach onBind.
        if (holder is ItemViewHolder) {
            listData.getOrNull(position)?.let { exercise ->
                holder.onBind(exercise)
            }
        }
    }

    /**
     * Replaces every occurrence of mp4, not just the extension: a/mp4/x.mp4 becomes a/jpg/x.jpg.
     */
    fun getThumbJPG(url: String): String = url.replace("mp4", "jpg")

    inner class ItemViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun onBind(data: FilterModel) {
            binding.tvName.text = data.nameCategory
            // The add entry skips the thumbnail, the like state and the like listener, but the
            // root click listener below is still set for it.
            if (data.id == "Add new video") {
                binding.layoutItem.gone()
                binding.layoutAdd.visible()
                binding.imgBackground.setImageResource(R.drawable.bg_item_add_new)
            } else {
                binding.layoutItem.visible()
                binding.layoutAdd.gone()
                loadAnyGlideNoCache(
                    binding.root.context,
                    getThumbJPG(data.url),
                    binding.imgBackground
                )
                binding.imgFavorite.isSelected = data.isLike
                binding.tvFavorite.text = "Like"
                binding.layoutFavorite.setOnSingleClickListener {
                    // The icon's selected state is flipped first and then copied into data.
                    // Because data is the same object held in listData, the stored item changes
                    // before the callback runs.
                    binding.imgFavorite.isSelected = !binding.imgFavorite.isSelected
                    data.isLike = binding.imgFavorite.isSelected
                    onFavoriteClick?.invoke(data)
                }
            }
            binding.root.setOnSingleClickListener {
                onItemClick?.invoke(data)
            }

            // The radius is applied on every bind, for both the add tile and normal items.
            binding.imgBackground.setRadius(16)
        }
    }
}

/*
 * Lists images as three kinds of rows, picked from each ItemImage's flags: an add-photo button, a
 * local file image and a remote image. One row at a time carries a selected mark through
 * positionSelected. urlSelect keeps that row's url so updateListData can find the same image again
 * after the list is replaced. A tap on an image row calls its callback, redraws the old and new
 * selected rows, and stores the new position and url. updateLocal puts a local image in the slot
 * at index 1 and selects it.
 */
package com.brarario.filter.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.filter.data.model.ItemImage
import com.brarario.filter.databinding.ItemLayoutAddPhotoBinding
import com.brarario.filter.databinding.LayoutItemImageBinding
import com.brarario.filter.extension.loadAnyGlide
import com.brarario.filter.extension.setOnSingleClickListener

import java.io.File

class ListImageCustomAdapter(
    var onItemAddPhoto: (() -> Unit)? = null,
    var onItemLocalClick: ((ItemImage) -> Unit)? = null,
    var itemNormalClick: ((ItemImage) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listImage = ArrayList<ItemImage>()
    /**
     * -1 means no row is selected; no row index equals it, so every row hides its mark.
     */
    var positionSelected = -1

    var urlSelect: String? = null

    /**
     * Index 1 is the slot for the local image. An existing local item there gets the new url;
     * otherwise a new local item is inserted there and later items shift down one.
     */
    fun updateLocal(url: String) {
        // With [add, remote A], the first call inserts a local item, giving [add, local, remote
        // A]; a second call only replaces the url at index 1. The list must hold at least one
        // item, because add at index 1 on an empty list throws.
        if (listImage.getOrNull(1)?.isLocal == true) {
            listImage[1] = listImage[1].copy(url = url)
            positionSelected = 1
        } else {
            listImage.add(1, ItemImage(url = url, isLocal = true))
            positionSelected = 1
        }
        notifyDataSetChanged()
    }

    fun updateListData(list: List<ItemImage>) {
        listImage.clear()
        this.listImage.addAll(list)
        // indexOfLast gives the last row whose url equals urlSelect, or -1 when none does; if
        // urlSelect is null, a row with a null url also matches.
        positionSelected =
            list.indexOfLast { it.url == urlSelect }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType values come from getItemViewType; any other value falls back to the remote
        // image holder.
        return when (viewType) {
            1 -> {
                ItemImageViewHolder(
                    LayoutItemImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                ItemLocalViewHolder(
                    LayoutItemImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            3 -> {
                ItemAddPhotoViewHolder(
                    ItemLayoutAddPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                ItemImageViewHolder(
                    LayoutItemImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return listImage.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemAddPhotoViewHolder) {
            holder.onBind()
        } else if (holder is ItemLocalViewHolder) {
            val item = listImage.getOrNull(position) ?: return
            holder.onBind(item, position)
        } else if (holder is ItemImageViewHolder) {
            val item = listImage.getOrNull(position) ?: return
            holder.onBind(item, position)
        }
    }

    // 3 = add-photo button, 2 = local image, 1 = remote image
    override fun getItemViewType(position: Int): Int {
        // photo is checked before isLocal, so an item with both flags shows as the add-photo
        // button.
        return if (listImage[position].photo) 3
        else if (listImage[position].isLocal) 2
        else 1
    }

    inner class ItemAddPhotoViewHolder(item: ItemLayoutAddPhotoBinding) :
        RecyclerView.ViewHolder(item.root) {
        val binding = item
        fun onBind() {
            binding.imgPhoto.setOnSingleClickListener {
                onItemAddPhoto?.invoke()
            }
        }
    }

    inner class ItemLocalViewHolder(item: LayoutItemImageBinding) :
        RecyclerView.ViewHolder(item.root) {
        val binding = item
        fun onBind(data: ItemImage, position: Int) {
            // The local url is used as a file path and loaded through a File, while the remote
            // holder passes the string itself.
            data.url?.let {
                Log.d("TAG333", "item local LOAD: $it")
                loadAnyGlide(binding.root.context, File(it), binding.imgImage)
            }
            if (position == positionSelected) {
                binding.ctlSelected.visibility = View.VISIBLE
                // Binding the selected local row also reports it through onItemLocalClick, so the
                // callback runs on each rebind of that row, such as right after updateLocal.
                onItemLocalClick?.invoke(data)
            } else {
                binding.ctlSelected.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                onItemLocalClick?.invoke(data)
                // The old position is notified before positionSelected changes, so that row
                // rebinds without its mark; the new row then rebinds with it.
                notifyItemChanged(positionSelected)
                positionSelected = position
                urlSelect = data.url
                notifyItemChanged(position)
            }
        }
    }

    inner class ItemImageViewHolder(item: LayoutItemImageBinding) :
        RecyclerView.ViewHolder(item.root) {
        val binding = item
        fun onBind(item: ItemImage, position: Int) {
            item.url?.let {
                loadAnyGlide(binding.root.context, it, binding.imgImage)
            }
            if (position == positionSelected) {
                binding.ctlSelected.visibility = View.VISIBLE
            } else {
                binding.ctlSelected.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                itemNormalClick?.invoke(item)
                // Same order as the local row, but here the callback runs only on a tap, never
                // during bind.
                notifyItemChanged(positionSelected)
                positionSelected = position
                urlSelect = item.url
                notifyItemChanged(position)
            }
        }
    }
}

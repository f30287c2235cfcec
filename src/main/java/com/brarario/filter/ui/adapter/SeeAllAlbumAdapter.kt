/*
 * RecyclerView adapter over an AsyncListDiffer of Album, with two row types: the add tile and a
 * gallery thumbnail. New lists go through differ.submitList, which diffs them off the main thread
 * and drives the row updates. Every position lookup reads differ.currentList. The three callback
 * vars are read only at click time, so they can be set after construction.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.data.model.Album
import com.brarario.filter.databinding.ItemGalleryLayoutBinding
import com.brarario.filter.databinding.LayoutAlbumLocalSeeAllBinding
import com.brarario.filter.extension.loadThumbnailGlide
import com.brarario.filter.extension.setOnSingleClickListener

/**
 * The saved videos, led by the "add" tile (the album with isAdd) that asks for a new video.
 * Tapping a video opens it; its state icon toggles its selection.
 */
class SeeAllAlbumAdapter(
    var onSelectItem: ((Album) -> Unit)? = null,
    var onItemClick: ((Album) -> Unit)? = null,
    var onAddClick: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Album>() {
        override fun areItemsTheSame(oldItem: Album, newItem: Album) =
            oldItem.id == newItem.id && oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: Album, newItem: Album) = oldItem == newItem
    })

    override fun getItemCount() = differ.currentList.size

    /**
     * 0 marks the add tile and 1 a video; onCreateViewHolder picks the binding from this value.
     */
    override fun getItemViewType(position: Int) = if (differ.currentList[position].isAdd) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) AddViewHolder(LayoutAlbumLocalSeeAllBinding.inflate(inflater, parent, false))
        else AlbumViewHolder(ItemGalleryLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val album = differ.currentList[position]
        if (holder is AddViewHolder) {
            holder.binding.root.setOnSingleClickListener { onAddClick?.invoke() }
        } else if (holder is AlbumViewHolder) {
            loadThumbnailGlide(holder.binding.root.context, album.url, holder.binding.imgPreview)
            // These lambdas capture the album bound at this position, so a rebind after a diff
            // replaces them with the current album.
            holder.binding.root.setOnSingleClickListener { onItemClick?.invoke(album) }
            holder.binding.imgStateFavorite.setOnSingleClickListener {
                // The selected state is flipped on the icon view itself before onSelectItem is
                // called.
                it.isSelected = !it.isSelected
                onSelectItem?.invoke(album)
            }
        }
    }

    class AddViewHolder(val binding: LayoutAlbumLocalSeeAllBinding) : RecyclerView.ViewHolder(binding.root)

    class AlbumViewHolder(val binding: ItemGalleryLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Lists categories as cards with a thumbnail, a name and a short-format like count, and tracks one
 * selected row by position. A tap on an unselected row refreshes the old and new rows through
 * setPositionClick, then reports the item and position to onItemClickListener. The other public
 * methods edit the list by matching id and send the matching change notice.
 * onAttachedToRecyclerView sets the spacing once, based on the layout manager type.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarario.filter.R
import com.brarario.filter.base.BaseAdapter
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.databinding.ItemListCategoryBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.setPaddingHorizontal
import com.brarario.filter.extension.toShortFormat
import com.brarario.filter.utils.SpacesItemDecoration

class CategoryAdapter : BaseAdapter<ItemListCategoryBinding, CategoryModel>() {

    var onItemClickListener: ((categoryModel: CategoryModel, position: Int) -> Unit)? = null
    /**
     * Position of the selected row, or -1 when none is selected. It is a position, not an id, so
     * addItem, removeItem and moveToTop do not shift it.
     */
    private var oldPositionClick = -1
    /**
     * Set on attach, and true only for a GridLayoutManager with spanCount 3.
     */
    private var isFullInfoMode = false
    /**
     * Holds the RecyclerView from the latest attach.
     */
    private var recyclerView: RecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setPositionClick(position: Int) {
        // Both the old and the new row are refreshed, so the old one loses its selected look and
        // the new one gains it.
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    override fun binding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
        viewType: Int
    ): ItemListCategoryBinding {
        return ItemListCategoryBinding.inflate(inflater, parent, attachToParent)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindData(binding: ItemListCategoryBinding, position: Int) {
        val item = getData().getOrNull(position) ?: return

        Glide.with(binding.root.context)
            .load(item.thumb)
            .error(R.drawable.ic_pack_preview)
            .into(binding.imvCategoryThumb)
        // A likes value of 0 is replaced by 200000 before formatting, and any other value is shown
        // as it is.
        val count = if (item.likes == 0) 200000 else item.likes
        binding.tvFavorite.text = "${count.toShortFormat()} likes"
        // The selection look is set on every bind, so recycled views don't keep a stale highlight.
        binding.imgBackground.isSelected = oldPositionClick == position
        binding.imgSelect.isSelected = oldPositionClick == position
        // The favourite icon is always shown in its selected state.
        binding.imgFavorite.isSelected = true

        binding.root.setOnClickListener {
            // Tapping the row that is already selected does nothing, so the callback fires once
            // per change of selection.
            if (oldPositionClick != position) {
                setPositionClick(position)
                onItemClickListener?.invoke(item, position)
            }
        }
        binding.tvName.text = item.name

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAll(newList: List<CategoryModel>?) {
        newList ?: return
        getData().clear()
        getData().addAll(newList)
        notifyDataSetChanged()
    }

    fun addItems(listMore: List<CategoryModel>) {
        val lastPosition = getItemCount()
        getData().addAll(listMore)
        // Only the appended range is announced. With 10 rows and 5 added, rows 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(lastPosition, getItemCount() - lastPosition)
    }

    fun addItem(newItem: CategoryModel?) {
        newItem ?: return
        // Both branches put the item at index 0, so notifyItemInserted(0) is correct either way.
        if (getData().isEmpty()) {
            getData().add(newItem)
        } else {
            getData().add(0, newItem)
        }
        notifyItemInserted(0)
    }

    fun addItemIfNotExists(newItem: CategoryModel?) {
        newItem ?: return
        // Duplicates are judged by id alone, so an item whose id is already present is ignored
        // even if its other fields differ.
        val exists = getData().find { it.id == newItem.id }
        if (exists == null) addItem(newItem)
    }

    fun removeItem(item: CategoryModel?) {
        item ?: return
        val position = getData().indexOfFirst { it.id == item.id }
        // indexOfFirst returns -1 when no id matches, which fails this check, so unknown items are
        // ignored.
        if (position in getData().indices) {
            getData().removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun updateItem(item: CategoryModel?) {
        item ?: return
        val position = getData().indexOfFirst { it.id == item.id }
        if (position in getData().indices) {
            getData()[position] = item
            notifyItemChanged(position)
        }
    }

    fun moveToTop(item: CategoryModel?) {
        item ?: return
        val position = getData().indexOfFirst { it.id == item.id }
        // If the id is present, the old entry is removed first so the item appears only once. If
        // it is absent, the item is simply inserted at the top.
        if (position in getData().indices) {
            getData().removeAt(position)
        }

        if (getData().isEmpty()) {
            getData().add(item)
        } else {
            getData().add(0, item)
        }
        // A full refresh is sent because the change can be a removal plus an insert.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The decoration count keeps spacing from being added twice when the adapter is attached
        // again to the same RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            // Check layout manager type
            if (recyclerView.layoutManager is GridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                isFullInfoMode = (layoutManager).spanCount == 3
                // Grids get four spacing values plus 8dp of horizontal padding on the list itself.
                // Other layouts get two values and no padding.
                recyclerView.addItemDecoration(SpacesItemDecoration(8.dpToPx(), 0, 8.dpToPx(), 16.dpToPx()))
                recyclerView.setPaddingHorizontal(8.dpToPx())
            } else {
                recyclerView.addItemDecoration(SpacesItemDecoration(8.dpToPx(), 0))
            }
        }
        // Tells RecyclerView that adapter changes don't change its own size, so it can skip
        // resizing itself on updates.
        recyclerView.setHasFixedSize(true)
    }
}

/*
 * Shows custom filters as rows with a preview, a name and an edit button, with a multi-select mode
 * on top. stateSelect switches that mode. While it is on, each row shows a toggle that adds or
 * removes its FilterModel in listFilterChoose and reports through onCheckListEmpty whether that
 * list is empty, and row and edit taps do nothing. While it is off, those taps go to
 * onItemFilterClick and onItemEditClick. updateListData and actionDone both turn the mode off, but
 * only actionDone empties the chosen list.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ItemCustomFilterBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.utils.loadImageWithCornerFromUrl

class ListCustomAdapter(
    var onItemFilterClick: ((FilterModel) -> Unit)? = null,
    var onCheckListEmpty: ((Boolean) -> Unit)? = null,
    var onItemEditClick: ((FilterModel) -> Unit)? = null,
) : RecyclerView.Adapter<ListCustomAdapter.ItemViewHolder>() {
    private val listOption = ArrayList<FilterModel>()
    private var stateSelect = false
    /**
     * Chosen filters are matched by equals through contains and remove, so equal FilterModel
     * entries share one chosen state.
     */
    val listFilterChoose = ArrayList<FilterModel>()

    fun updateListData(data: List<FilterModel>) {
        listOption.clear()
        listOption.addAll(data)
        stateSelect = false
        notifyDataSetChanged()
    }

    /**
     * Flips the mode and rebinds every row so the toggles appear or hide; the chosen list is kept
     * across flips.
     */
    fun updateSelected() {
        stateSelect = !stateSelect
        notifyDataSetChanged()
    }

    fun actionDone() {
        stateSelect = false
        listFilterChoose.clear()
        // Reports an empty choice at once, since the list was just cleared.
        onCheckListEmpty?.invoke(true)
        notifyDataSetChanged()
    }

    fun checkListChooseEmpty() = listFilterChoose.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemCustomFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listOption.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = listOption.getOrNull(position) ?: return
        holder.onBind(item, position)
    }

    inner class ItemViewHolder(private val binding: ItemCustomFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: FilterModel, position: Int) {
            loadImageWithCornerFromUrl(binding.root.context, data.url, binding.imgPreview)
            binding.apply {
                // Each bind shows whether the row is chosen, because views are recycled.
                imgState.isSelected = listFilterChoose.contains(data)
                bgParent.isSelected = imgState.isSelected
                if (stateSelect) {
                    imgState.visible()
                } else {
                    imgState.gone()
                }
                tvDescription.text = data.nameCategory
                imgState.setOnSingleClickListener {
                    // Both views flip from the state that bind set from listFilterChoose, so they
                    // stay in step with the list.
                    imgState.isSelected = !imgState.isSelected
                    bgParent.isSelected = !bgParent.isSelected
                    if (imgState.isSelected) {
                        listFilterChoose.add(data)
                    } else {
                        listFilterChoose.remove(data)
                    }
                    onCheckListEmpty?.invoke(checkListChooseEmpty())
                }
                root.setOnSingleClickListener {
                    if (!stateSelect) {
                        onItemFilterClick?.invoke(data)
                    }
                }
                btnEdit.setOnSingleClickListener {
                    if (!stateSelect) {
                        onItemEditClick?.invoke(data)
                    }
                }
            }
        }
    }

}

/*
 * Shows a list of options as rows, each with an image preview, a numbered label and either an edit
 * or a delete button, chosen by one delete-mode flag that all rows share. Callers replace the
 * whole list with updateListData, which also leaves delete mode. Single entries change through
 * addOrChangeOption and updateOption, which match entries by image URL, and through removeItem,
 * which matches by equality. Toggling delete mode reports the new state to the host and rebinds
 * every row, so all buttons switch together.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.OptionData
import com.brarario.filter.databinding.ItemOptionCustomFilterBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.utils.loadAnyGlideNoCache

class ListOptionAdapter(
    var onStateDeleteSelected: (Boolean) -> Unit,
    var onRemoveClickListener: ((String) -> Unit)? = null,
    var onEditClickListener: ((OptionData) -> Unit)? = null,
) :
    RecyclerView.Adapter<ListOptionAdapter.ItemViewHolder>() {
    /**
     * Backing list in display order; new options are put at index 0, so the newest one shows
     * first.
     */
    val listOption = ArrayList<OptionData>()
    /**
     * Shared by every row: true shows the delete buttons and false shows the edit buttons.
     */
    private var stateDelete = false
    fun updateListData(data: List<OptionData>) {
        listOption.clear()
        listOption.addAll(data)
        stateDelete = false
        notifyDataSetChanged()
    }

    /**
     * Flips delete mode and passes the new value to the host; for example, false becomes true and
     * the callback receives true.
     */
    fun updateStateDelete() {
        stateDelete = !stateDelete
        onStateDeleteSelected(stateDelete)
        notifyDataSetChanged()
    }

    /**
     * Leaves delete mode without calling onStateDeleteSelected, unlike updateStateDelete.
     */
    fun actionClearDelete() {
        stateDelete = false
        notifyDataSetChanged()
    }

    fun addOrChangeOption(data: OptionData?) {
        if (data == null) return
        // Entries are keyed by urlImage, so an option whose URL is already present, including two
        // null URLs, replaces that entry in place instead of being added.
        val index = listOption.indexOfFirst { data.urlImage == it.urlImage }
        if (index >= 0) {
            listOption.firstOrNull { data.urlImage == it.urlImage }?.let {
                val positionItem = listOption.indexOf(it)
                listOption[positionItem] = data
            }
        } else {
            // A new URL goes to the front, which shifts every later row's option number by one, so
            // all rows are rebound below.
            listOption.add(0, data)
        }

        notifyDataSetChanged()
    }

    /**
     * Replaces the first entry whose urlImage equals oldUrl, so the URL itself may change; when
     * nothing matches, the list stays as it is but the rows are still rebound.
     */
    fun updateOption(oldUrl: String?, data: OptionData?) {
        if (data == null || oldUrl == null) return
        listOption.firstOrNull {
            oldUrl == it.urlImage
        }?.also {
            val index = listOption.indexOf(it)
            if (index >= 0) {
                listOption[index] = data
            }
        }
        notifyDataSetChanged()
    }

    fun removeItem(data: OptionData?) {
        if (data == null) return
        // indexOf compares with equals on OptionData, so the row is found by equality rather than
        // by URL.
        val index = listOption.indexOf(data)
        if (index >= 0) {
            // The URL is reported before the entry is dropped; an entry with a null urlImage is
            // removed without calling the callback.
            data.urlImage?.let { onRemoveClickListener?.invoke(it) }
            listOption.remove(data)
            notifyItemRemoved(index)
            // The rows below move up a place, so their option numbers are bound again.
            notifyItemRangeChanged(index, listOption.size - index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemOptionCustomFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listOption.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getOrNull leaves the row unbound when the position lies past the end of the list.
        listOption.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    inner class ItemViewHolder(private val binding: ItemOptionCustomFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: OptionData, position: Int) {
            loadAnyGlideNoCache(binding.root.context, data.urlImage, binding.imgPreview)
            when {
                stateDelete -> {
                    binding.btnDelete.visible()
                    binding.btnEdit.gone()
                }

                else -> {
                    binding.btnDelete.gone()
                    binding.btnEdit.visible()
                }
            }
            // The label comes from the position, not from the data: the row at position 2 reads as
            // the option string followed by 3.
            binding.tvOption.text = "${binding.root.resources.getString(R.string.option)} ${position + 1}"
            val textData = data.nameText
            // A null, empty or whitespace-only nameText marks an image option; any other text
            // marks a text option.
            if (textData.isNullOrEmpty() || textData.isBlank()) {
                binding.tvDescription.text = binding.root.resources.getString(R.string.image_content)
            } else {
                binding.tvDescription.text = binding.root.resources.getString(R.string.text_content)
            }
            // The click captures data, so removeItem finds the row by value and not by the
            // position this row had at bind time.
            binding.btnDelete.setOnSingleClickListener {
                removeItem(data)
            }
            binding.btnEdit.setOnSingleClickListener {
                onEditClickListener?.invoke(data)
            }
        }
    }
}

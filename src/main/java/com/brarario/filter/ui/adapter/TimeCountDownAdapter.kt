/*
 * Displays countdown choices as a list: the chosen one shows dark text on a white rounded
 * background, and the others show white text with no background. updateData swaps in a new list,
 * binding reads positionSelected, which callers may also set directly, and a tap reports the item
 * and then repaints the old and new selected rows. The whole bind is wrapped so that any exception
 * is printed instead of thrown.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.TimeCountDown
import com.brarario.filter.databinding.ItemCountDownBinding
import com.brarario.filter.extension.setOnSingleClickListener

class TimeCountDownAdapter(
    var onItemClick: ((timeSelected: TimeCountDown) -> Unit)? = null
) : RecyclerView.Adapter<TimeCountDownAdapter.TitleViewHolder>() {
    private val listData = ArrayList<TimeCountDown>()
    /**
     * -1 means no row is selected, so until a tap or an outside assignment every row draws
     * unselected.
     */
    var positionSelected = -1
    fun updateData(listChange: List<TimeCountDown>) {
        listData.clear()
        listData.addAll(listChange)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding =
            ItemCountDownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TitleViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // getOrNull ignores positions beyond the list, so such a row is not rebound.
        listData.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class TitleViewHolder(val binding: ItemCountDownBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: TimeCountDown, @SuppressLint("RecyclerView") position: Int) {
            try {
                binding.tvTimeCountDown.text = data.timeT
                if (position == positionSelected) {
                    binding.tvTimeCountDown.setTextColor(binding.root.resources.getColor(R.color.color_060810))
                    binding.tvTimeCountDown.setBackgroundResource(R.drawable.bg_white_corner_69)
                } else {
                    binding.tvTimeCountDown.setTextColor(Color.WHITE)
                    // A plain colour replaces any rounded drawable left over from when this
                    // recycled view was selected.
                    binding.tvTimeCountDown.setBackgroundColor(Color.TRANSPARENT)
                }
                binding.root.setOnSingleClickListener {
                    // onItemClick runs before positionSelected changes, so while it runs the old
                    // selection is still recorded.
                    onItemClick?.invoke(data)
                    notifyItemChanged(positionSelected)
                    positionSelected = position
                    notifyItemChanged(positionSelected)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}

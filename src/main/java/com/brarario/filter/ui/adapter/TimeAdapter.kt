/*
 * Shows a row of time labels where one is highlighted in white with a dot and the rest are dimmed.
 * updateListData replaces the items and redraws all rows, and each bind compares its position with
 * positionSelected. A tap repaints the old and new rows before it passes the tapped item's time
 * value to onItemClick.
 */
package com.brarario.filter.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norribex.admodule.ext.invisible
import com.norribex.admodule.ext.visible
import com.brarario.filter.R
import com.brarario.filter.data.model.Time
import com.brarario.filter.databinding.ItemTimeBinding

class TimeAdapter(
    var onItemClick: (timeLong: Int) -> Unit,
    private var widthScreen: Int,
) :
    RecyclerView.Adapter<TimeAdapter.ItemViewHolder>() {
    private var mScreenWidth: Int = widthScreen
    private var enableClick = false
    private val listData = arrayListOf<Time>()
    fun updateListData(data: List<Time>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Starts at 2, so the third item is highlighted before any tap; with fewer than three items no
     * row is highlighted.
     */
    private var positionSelected = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    private fun calcEndItemMarginSize(): Int {
        return (mScreenWidth / 2) - (calcItemSize() / 2)
    }

    private fun calcItemSize(): Int {
        return (mScreenWidth / 8)
    }

    private fun calcItemMarginSize(): Int {
        return calcItemSize() / 4
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Positions outside listData bind nothing, leaving that row as it was.
        listData.getOrNull(position)?.let { holder.onBind(it, position) }
    }

    inner class ItemViewHolder(view: ItemTimeBinding) : RecyclerView.ViewHolder(view.root) {

        private val binding = view

        fun onBind(item: Time, position: Int) {
            binding.tvTime.text = item.timeT
            // Both branches set the text colour and dot visibility, so a recycled row never keeps
            // another row's highlight.
            if (position == positionSelected) {
                binding.tvTime.setTextColor(binding.root.resources.getColor(R.color.white))
                binding.imgDot.visible()
            } else {
                binding.tvTime.setTextColor(binding.root.resources.getColor(R.color.white_60))
                binding.imgDot.invisible()
            }
            // The callback runs after both rows are marked for redraw, and positionSelected
            // already holds the tapped index by then.
            binding.root.setOnClickListener {
                notifyItemChanged(positionSelected)
                positionSelected = position
                notifyItemChanged(positionSelected)
                onItemClick.invoke(item.time)
            }
        }
    }

}

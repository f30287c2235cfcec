/*
 * Renders category titles as tabs: the selected one is bold white on a selected background, and
 * the rest are regular weight on an unselected one. updateData replaces the categories and redraws
 * every tab, and onBind picks the styling by comparing its position with positionSelected. A tap
 * reports the category, then redraws the previous and new tabs. positionSelected is private, so
 * only taps move the selection.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.databinding.TitleLayoutBinding
import com.brarario.filter.extension.setOnSingleClickListener

class TitleAdapter(
    var onItemClick: ((category: CategoryModel) -> Unit)? = null
) : RecyclerView.Adapter<TitleAdapter.TitleViewHolder>() {
    /**
     * Starts at 0, so the first category appears selected as soon as data arrives, before any tap.
     */
    private var positionSelected = 0
    private val listData = ArrayList<CategoryModel>()

    fun updateData(listChange: List<CategoryModel>) {
        listData.clear()
        listData.addAll(listChange)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding =
            TitleLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TitleViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Out-of-range positions are ignored by getOrNull and leave the tab unchanged.
        listData.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class TitleViewHolder(val binding: TitleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: CategoryModel, @SuppressLint("RecyclerView") position: Int) {
            // Both branches set the font, background and text colour, so no style from a recycled
            // tab leaks through; the font is looked up again on every bind.
            if (position == positionSelected) {
                val font =
                    ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_bold_700)
                binding.tvTitle.typeface = font

                binding.tvTitle.setBackgroundResource(R.drawable.bg_title_selected)
                binding.tvTitle.setTextColor(binding.root.resources.getColor(R.color.white))
            } else {
                val font =
                    ResourcesCompat.getFont(binding.root.context, R.font.noto_sans_regular_400)
                binding.tvTitle.typeface = font
                binding.tvTitle.setBackgroundResource(R.drawable.bg_title_un_selected)
                binding.tvTitle.setTextColor(binding.root.resources.getColor(R.color.space_white))
            }
            binding.tvTitle.text = data.name
            // The captured index is the bind-time position, and the rebinds from
            // notifyDataSetChanged in updateData refresh it after each list change.
            binding.root.setOnSingleClickListener {
                onItemClick?.invoke(data)
                notifyItemChanged(positionSelected)
                positionSelected = position
                notifyItemChanged(positionSelected)
            }
        }
    }
}

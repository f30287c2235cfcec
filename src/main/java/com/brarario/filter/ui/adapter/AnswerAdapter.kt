/*
 * Shows a numbered list of answers in a RecyclerView, each with an image loaded from the answer's
 * url, or a placeholder drawable when the url is null. The caller replaces the whole list with
 * updateListData, turns tapping on or off with setEnableClick, and fills one row with onItemUpdate
 * once its url is known. A tap reports the row position to onItemClick only while clicks are
 * enabled and that row still has no url, so filled rows stop reacting.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.Answer
import com.brarario.filter.databinding.ItemAnswerBinding
import com.brarario.filter.utils.loadImageAnswerFromUrl
import com.brarario.filter.utils.loadImageFromResource

class AnswerAdapter(var onItemClick: (Int) -> Unit) : RecyclerView.Adapter<AnswerAdapter.ItemViewHolder>() {

    private val listData = ArrayList<Answer>()
    /**
     * Starts false, so taps are ignored until setEnableClick(true). It is read when the tap
     * happens, not at bind time, so toggling it needs no rebind.
     */
    private var enableClick = false

    @SuppressLint("NotifyDataSetChanged")
    fun updateListData(data: List<Answer>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    fun setEnableClick(enable: Boolean) {
        enableClick = enable
    }

    fun onItemUpdate(position: Int, url: String?) {
        // Changes the stored Answer in place, and position must be within 0 until size or the list
        // throws. Rebinding swaps the placeholder for the loaded image and turns off that row's
        // tap.
        listData[position].url = url
        notifyItemChanged(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // An out-of-range position binds nothing.
        listData.getOrNull(position)?.let { exercise ->
            holder.onBind(exercise, position)
        }
    }

    inner class ItemViewHolder(val binding: ItemAnswerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: Answer, position: Int) {
            binding.tvNumber.text = item.number.toString()
            // item.url is read again with !! because url is a mutable property, so Kotlin cannot
            // smart-cast it after the null check.
            if (item.url != null) {
                loadImageAnswerFromUrl(
                    binding.root.context,
                    item.url!!,
                    binding.imgResult
                )
            } else {
                loadImageFromResource(
                    binding.root.context,
                    R.drawable.bg_d9d9d9_corner_6,
                    binding.imgResult
                )
            }

            binding.imgResult.setOnClickListener {
                if (enableClick && item.url == null) {
                    // The position is the one captured at bind time. It stays valid because this
                    // adapter only replaces rows wholesale or changes them in place, and never
                    // inserts or removes single rows.
                    onItemClick.invoke(position)
                }
            }

        }
    }
}

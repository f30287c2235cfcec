/*
 * Lists sounds in a RecyclerView, showing each one's name, author and its duration read from the
 * app's raw resource, and marks one row as selected. updateData replaces the list and redraws
 * every row, and onBindViewHolder hands each in-range item to TitleViewHolder.onBind, which fills
 * the row and wires its click. A click reports the sound to onItemClick, then repaints the old and
 * new selected rows through positionSelected, the one piece of state all rows share.
 */
package com.brarario.filter.ui.adapter

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.R
import com.brarario.filter.data.model.Sound
import com.brarario.filter.databinding.SoundLayoutBinding
import com.brarario.filter.extension.setOnSingleClickListener

class SoundAdapter(
    var onItemClick: ((Sound) -> Unit)? = null
) : RecyclerView.Adapter<SoundAdapter.TitleViewHolder>() {
    private val listData = ArrayList<Sound>()
    /**
     * Index of the highlighted row, where -1 means none; it is kept by index rather than by item,
     * so after updateData it marks whichever sound now sits at that index.
     */
    var positionSelected = -1

    fun updateData(listChange: List<Sound>) {
        listData.clear()
        listData.addAll(listChange)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding =
            SoundLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TitleViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // getOrNull skips positions outside listData, so such a row is left as it was.
        listData.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class TitleViewHolder(val binding: SoundLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(data: Sound, @SuppressLint("RecyclerView") position: Int) {
            // data.source must be a resource ID; its entry name is placed after "/raw/" so the URI
            // addresses the raw file by name.
            val uriLink =
                "android.resource://" + binding.root.context.packageName + "/raw/" + binding.root.resources.getResourceEntryName(
                    data.source
                )
            // A new retriever is made for each bind, and the finally block releases it whether or
            // not reading the duration succeeds.
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(binding.root.context, Uri.parse(uriLink))
                val durationStr = "${mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)}"
                // If no duration can be read, the string is "null", toLong throws, and the time
                // text is cleared, so a recycled row shows no other sound's duration.
                val millSecond = durationStr.toLong()
                // Example: 125000 ms gives second 125000 % 60000 / 1000 = 5 and minute 2, and the
                // one-digit second is padded, so the text becomes 02:05.
                val second = (millSecond % 60000 / 1000).toString()
                val minute = (millSecond / 60000).toString()
                if (second.length == 1) {
                    binding.tvTime.text = "0$minute:0$second"
                } else {
                    binding.tvTime.text = "0$minute:$second"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.tvTime.text = null
            } finally {
                mmr.release() // release
            }
            // Both branches set the check state and background, because a recycled row may still
            // show another row's selection look.
            if (position == positionSelected) {
                binding.imgCheck.isSelected = true
                binding.root.setBackgroundResource(R.drawable.bg_ffcaac_stroke_1)
            } else {
                binding.imgCheck.isSelected = false
                binding.root.setBackgroundResource(R.drawable.bg_f6f4f4_corner_8)
            }
            binding.tvNameSong.text = data.nameSound
            binding.tvActor.text = data.nameAuthor
            // position is captured at bind time; updateData calls notifyDataSetChanged, which
            // rebinds every row, so the captured index follows list replacements.
            binding.root.setOnSingleClickListener {
                onItemClick?.invoke(data)
                notifyItemChanged(positionSelected)
                positionSelected = position
                notifyItemChanged(positionSelected)
            }
        }
    }
}

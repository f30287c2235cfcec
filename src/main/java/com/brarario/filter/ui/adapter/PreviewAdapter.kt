/*
 * Pages FilterModel items into a feed in which ordinary items are video previews and items flagged
 * isAds become full-size native ad rows. One ExoPlayer is shared across the adapter. playVideo
 * releases the previous player, builds a new one for the given row, loops it and records that row
 * in currentPlayingPosition. onBindViewHolder reads currentPlayingPosition to attach the player
 * again when that row is bound anew. Playback starts by itself only for the row at position 0,
 * while nothing has played yet. Detaching the playing row pauses it, and releasePlayer resets the
 * shared state.
 */
package com.brarario.filter.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norribex.admodule.manager.CemAdManager
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ItemNativeFullBinding
import com.brarario.filter.databinding.ItemPreviewBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRoundedHalfSize
import com.brarario.filter.extension.toShortFormat
import com.brarario.filter.extension.visible

class PreviewAdapter(
    var onItemClick: ((FilterModel) -> Unit)? = null,
    var onFavoriteClick: ((FilterModel) -> Unit)? = null,
    private var type: Int = 0,
) : PagingDataAdapter<FilterModel, RecyclerView.ViewHolder>(COMPARATOR) {

    /**
     * The only player the adapter holds; playVideo releases it before replacing it, and
     * releasePlayer releases it and clears it.
     */
    private var currentPlayer: ExoPlayer? = null
    /**
     * -1 means that no row has played yet, and onViewAttachedToWindow relies on that to start row
     * 0 by itself.
     */
    private var currentPlayingPosition: Int = -1
    /**
     * Holds the user's play or pause choice, so a rebind of the playing row restores it.
     */
    private var isVideoPlaying = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PreviewViewHolder) {
            // Paging returns null for a placeholder, and such a row is left unbound.
            val item = getItem(position) ?: return
            holder.itemView.apply {
                // bind() wraps the views the holder already inflated, because PreviewViewHolder
                // does not keep its binding.
                val binding = ItemPreviewBinding.bind(holder.itemView)
                binding.imgLike.isSelected = item.isLike
                binding.tvLikeCount.text = item.likes.toShortFormat()
                binding.tvTitle.text = item.nameCategory
                binding.tvDescription.text = "Description: ${item.nameCategory}"
                binding.tvBlock.text = "Block"
                binding.tvShareCount.text = "Share"
                // The player is detached first so that a recycled view does not keep another row's
                // player; it is attached again below only for the playing row.
                binding.exoPlayerView.player = null

                // Set các thiết lập cho View
                binding.btnTryFilter.setRoundedHalfSize()
                // The third argument differs for each row; for example, position 3 passes
                // adapter3.
                CemAdManager.getInstance().loadAndShowNativeByPlacement(
                    binding.cluNativeMain,
                    "native_preview_media",
                    "adapter${position}"
                )

                // Nếu vị trí hiện tại là vị trí đang phát video, chỉ cần hiển thị player
                if (position == currentPlayingPosition) {
                    currentPlayer?.let {
                        binding.exoPlayerView.player = it
                        binding.exoPlayerView.player?.playWhenReady = isVideoPlaying
                    }
                }

                // The playing row keeps its video uncovered; any other row shows the loading
                // overlay until playVideo hides it.
                if (position == currentPlayingPosition && currentPlayer != null) binding.layoutLoading.gone() else binding.layoutLoading.visible()
                // Set sự kiện click
                binding.btnTryFilter.setOnSingleClickListener {
                    onItemClick?.invoke(item)
                }

                binding.lytLike.setOnSingleClickListener {
                    binding.imgLike.isSelected = !binding.imgLike.isSelected
                    // The like state is written into the item itself before the callback runs, so
                    // a rebind of the same object shows it.
                    item.isLike = binding.imgLike.isSelected
                    onFavoriteClick?.invoke(item)
                }

                // Toggle play/pause khi click vào View
                setOnClickListener {
                    currentPlayer?.let {
                        if (currentPlayingPosition == position) {
                            // The new state is the inverse of the player's current playWhenReady;
                            // for example, true becomes false, which pauses playback.
                            isVideoPlaying = !it.playWhenReady
                            it.playWhenReady = isVideoPlaying
                        }
                    }
                }
            }
        } else if (holder is ViewFullNative) {
            holder.onBind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_NATIVE -> {
                val binding = ItemNativeFullBinding.inflate(layoutInflater, parent, false)
                ViewFullNative(binding)
            }

            else -> {
                val binding = ItemPreviewBinding.inflate(layoutInflater, parent, false)
                PreviewViewHolder(binding)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is PreviewViewHolder -> {
                // Phát video cho item đầu tiên
                if (holder.absoluteAdapterPosition == 0 && currentPlayingPosition == -1) {
                    playVideo(holder, holder.absoluteAdapterPosition)
                }
            }

            is ViewFullNative -> {

            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only playback pauses here and isVideoPlaying keeps its value, so a later bind of this
        // row sets playWhenReady from it again.
        if (holder.absoluteAdapterPosition == currentPlayingPosition) {
            currentPlayer?.playWhenReady = false
        }
    }

    /**
     * The holder should already be bound to position; the loading overlay shows first and hides
     * 750 ms later, whether or not the video has started.
     */
    fun playVideo(holder: PreviewViewHolder, position: Int) {
        val itemView = holder.itemView
        val binding = ItemPreviewBinding.bind(itemView)
        binding.layoutLoading.visible()

        // Giải phóng player trước khi tạo instance mới
        currentPlayer?.release()
        currentPlayer = ExoPlayer.Builder(itemView.context).build()
        binding.exoPlayerView.player = currentPlayer

        // If the item is null, the new player stays attached with no media and
        // currentPlayingPosition keeps its old value.
        val item = getItem(position) ?: return // Kiểm tra null trước khi sử dụng
        val mediaItem = MediaItem.fromUri(item.url)
        currentPlayer?.setMediaItem(mediaItem)
        currentPlayer?.prepare()
        currentPlayer?.playWhenReady = true

        // Phát lại từ đầu khi video kết thúc
        currentPlayer?.addListener(object : androidx.media3.common.Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == androidx.media3.common.Player.STATE_ENDED) {
                    // Reset player để phát lại video từ đầu
                    currentPlayer?.apply {
                        seekTo(0)  // Quay lại thời điểm 0
                        playWhenReady = true  // Bắt đầu phát lại
                    }
                }
            }
        })

        Handler(Looper.getMainLooper()).postDelayed({
            binding.layoutLoading.gone()
        }, 750)
        // From here on, a bind of this row attaches the player again and keeps the loading overlay
        // hidden.
        currentPlayingPosition = position
    }

    fun pauseCurrentVideo() {
        currentPlayer?.playWhenReady = false
    }

    fun resumeCurrentVideo() {
        currentPlayer?.playWhenReady = true
    }

    /**
     * Returns null when no player exists, so callers get a Boolean? rather than false.
     */
    fun isVideoPlaying() = currentPlayer?.isPlaying

    /**
     * Resetting the position to -1 lets row 0 start by itself again the next time it is attached.
     */
    fun releasePlayer() {
        currentPlayer?.release()
        currentPlayer = null
        currentPlayingPosition = -1
    }

    /**
     * The ad item that the paging source puts in each page is shown as a full-screen native ad.
     */
    override fun getItemViewType(position: Int): Int {
        // peek reads the loaded item without triggering a page load, unlike getItem; a null item
        // falls through to the preview type.
        return when (peek(position)?.isAds) {
            true -> {
                VIEW_TYPE_NATIVE
            }

            else -> VIEW_TYPE_ITEM
        }
    }

    inner class PreviewViewHolder(itemView: ItemPreviewBinding) :
        RecyclerView.ViewHolder(itemView.root)

    /**
     * Ad rows show the same placement on every bind and ignore their position.
     */
    inner class ViewFullNative(private val binding: ItemNativeFullBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind() {
            CemAdManager.getInstance().loadAndShowNativeByPlacement(
                binding.cluNativeFull, "native_full_list", "Preview"
            )
        }
    }

    companion object {
        private const val VIEW_TYPE_NATIVE = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Two items count as the same row when their ids match, and their contents are compared
         * with ==, which follows FilterModel's own equals.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<FilterModel>() {
            override fun areItemsTheSame(
                oldItem: FilterModel,
                newItem: FilterModel
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: FilterModel,
                newItem: FilterModel
            ): Boolean =
                oldItem == newItem
        }
    }
}

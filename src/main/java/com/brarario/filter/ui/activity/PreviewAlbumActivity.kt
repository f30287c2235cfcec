/*
 * Plays a saved album video full screen and lets the user share it or, when the caller asks,
 * delete it. Callers go through start, which launches only when the album's file exists and the
 * caller's fragment manager is neither destroyed nor has saved its state. The album travels as
 * Gson JSON and the delete choice as a boolean, both restored in getData. initView reads those
 * values to build the player and show the delete button, so getData must have run first. The
 * player is paused in onPause and released in onDestroy.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.Gson
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.data.model.Album
import com.brarario.filter.databinding.ActivityPreviewAlbumBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.shareFile
import com.brarario.filter.extension.visible
import com.brarario.filter.utils.popupConfirmReset
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class PreviewAlbumActivity : BaseFilterActivity<ActivityPreviewAlbumBinding>() {

    /**
     * Decoded from the MODEL extra; if it stays null, playback gets an empty URI and share and
     * delete do nothing.
     */
    private var album: Album? = null
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Only true makes the delete button visible; a missing extra reads as false.
     */
    private var showDelete = false
    private var currentPlayer: ExoPlayer? = null

    companion object {
        const val MODEL = "MODEL"
        const val SHOW_DELETE = "DELETE_SHOW"
        fun start(act: FragmentActivity?, album: Album?=null, showDelete: Boolean? = false) {
            // All four checks must pass, otherwise the call silently does nothing.
            if (album != null && File(album.url!!).exists() && act != null && !act.supportFragmentManager.isDestroyed && !act.supportFragmentManager.isStateSaved) {
                val intent = Intent(act, PreviewAlbumActivity::class.java).apply {
                    // Serialized with Gson here and decoded with the same class in getData, so
                    // Album's fields must round-trip through JSON.
                    putExtra(MODEL, Gson().toJson(album))
                    putExtra(SHOW_DELETE, showDelete)
                }
                act.startActivity(intent)
            }
        }
    }

    override fun getData() {
        super.getData()
        intent?.getStringExtra(MODEL)?.let {
            album = Gson().fromJson(it, Album::class.java)
        }
        // getBooleanExtra never returns null, so this let always runs.
        intent?.getBooleanExtra(SHOW_DELETE, false)?.let {
            showDelete = it
        }
    }

    override fun binding() = ActivityPreviewAlbumBinding.inflate(layoutInflater)

    override fun provideScreenName(): String = "previewAlbum"

    override fun initView() {
        viewFullScreen()
        with(binding){
            // Releasing any earlier player first means a repeated initView does not leave a second
            // player running.
            currentPlayer?.release()
            currentPlayer = ExoPlayer.Builder(this@PreviewAlbumActivity).build()
            exoPlayerView.player = currentPlayer
            val mediaItem =  MediaItem.fromUri(album?.url?: "")
            currentPlayer?.setMediaItem(mediaItem)
            currentPlayer?.prepare()
            currentPlayer?.playWhenReady = true
            if(showDelete){
                btnDelete.visible()
            }
        }
    }
    override fun initOnClickListener() {
        super.initOnClickListener()
        with(binding){
            btnBack.setOnSingleClickListener{
                finish()
            }
            btnShare.setOnSingleClickListener{
                album?.url?.let { shareFile(File(it)) }
            }
            btnDelete.setOnSingleClickListener{
                // Deletion and finish run only after the user confirms; the screen finishes even
                // when album is null.
                popupConfirmReset {
                    album?.let {
                        mainViewModel.deleteAlbum(it)
                    }
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        currentPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPlayer?.release()
        // Nulling the field turns later null-safe player calls into no-ops.
        currentPlayer = null
    }
}

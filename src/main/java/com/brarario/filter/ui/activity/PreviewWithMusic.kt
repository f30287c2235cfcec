/*
 * Previews a rendered video with a background sound picked from a fixed list, then hands the
 * result to the playback screen. The video path arrives as an intent extra and loops in an
 * ExoPlayer, while a separate MediaPlayer plays the sound from a raw resource. The chosen sound
 * name is kept in dataSave under "MUSIC", with the string "empty" meaning no sound, and genFile
 * reads that key when Next is pressed. The MediaPlayer is released on every pause and popup and
 * rebuilt by setAndPlayMusic, so callers must not keep a reference to it.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.R
import com.brarario.filter.data.model.Sound
import com.brarario.filter.databinding.ActivityPreviewWithMusicBinding
import com.brarario.filter.extension.gone
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.visible
import com.brarario.filter.ui.fragment.PopupMusicFragment
import com.brarario.filter.utils.copyRawResourceToCache
import com.brarario.filter.utils.deleteFileFromPath
import com.brarario.filter.utils.getOutPutPath
import com.brarario.filter.utils.listSound
import com.brarario.filter.utils.showPopupExit
import com.brarario.filter.viewmodel.PlayViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PreviewWithMusic : BaseFilterActivity<ActivityPreviewWithMusicBinding>() {
    /**
     * Also used as a prefix for the native ad keys in onResume and onDestroy.
     */
    override fun provideScreenName(): String = "Music"

    override fun binding(): ActivityPreviewWithMusicBinding {
        return ActivityPreviewWithMusicBinding.inflate(layoutInflater)
    }

    override fun getData() {
        super.getData()
        // A missing extra leaves urlIntent null, which makes onResume skip video playback and
        // genFile return without navigating.
        intent.getStringExtra(URL_OUTPUT)?.let {
            urlIntent = it
        }
    }

    override fun initView() {
        viewFullScreen()
        LogEventManager.logEventScreenView(this, "Preview_result_shown")

        // A null key and the "empty" value both count as no sound. The first case picks a random
        // entry, saves it and plays it, so a fresh screen always starts with music.
        val nameSong = dataSave.getString("MUSIC")
        nameMusic = nameSong
        if (nameSong == null || nameSong.equals("empty")) {
            val randomSong = listSound.random()
            dataSave.setString("MUSIC", randomSong.nameSound)
            playMusicWithName(dataSave.getString("MUSIC"))
            binding.tvNameSong.text = randomSong.nameSound
            binding.btnCancel.isSelected = true
        } else {
            playMusicWithName(nameSong)
            // If the saved name no longer matches any entry in listSound, the label is set to null
            // and playMusicWithName plays nothing.
            binding.tvNameSong.text = listSound.findLast { it.nameSound == nameSong }?.nameSound
            binding.btnCancel.isSelected = true
        }
    }

    /**
     * Absolute file path of the video to preview; it is deleted on confirmed exit.
     */
    private var urlIntent: String? = null
    /**
     * Holds the background sound; null whenever no sound is loaded.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val viewModel: PlayViewModel by viewModels()
    private var nameMusic: String? = null
    override fun onResume() {
        super.onResume()
        cemAdManager.loadAndShowNativeMangerCollapsible(
            this,
            "native_finish_collap",
            binding.adsLayout,
            "${provideScreenName()}native_media"
        )
        // The ExoPlayer is rebuilt on every resume, but only if the output file still exists. The
        // saved sound, released on pause, starts again with it.
        if (mediaPlayer == null) playMusicWithName(dataSave.getString("MUSIC"))
        urlIntent?.let {
            val file = File(it)
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                playVideoExo(uri)
            }
        }
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        binding.btnBack.setOnSingleClickListener {
            LogEventManager.logEventAndParams(this, "Preview_result_click_back")
            // The file is deleted only after the user confirms the exit popup.
            showPopupExit {
                deleteFileFromPath(urlIntent)
                finish()
                pauseMusic()
            }
        }
        binding.ctlMusic.setOnSingleClickListener {
            showPopupMusic()
        }
        // The button's selected state means a sound is attached. Tapping while selected removes it
        // and deselects the button, and tapping while unselected opens the picker.
        binding.btnCancel.setOnSingleClickListener {
            if (binding.btnCancel.isSelected) {
                LogEventManager.logEventAndParams(this, "Preview_result_click_remove_sound")
                clearMusic()
                mediaPlayer?.setVolume(0f, 0f)
                binding.btnCancel.isSelected = !binding.btnCancel.isSelected
            } else {
                LogEventManager.logEventAndParams(this, "Preview_result_click_sound")
                showPopupMusic()
            }
        }
        binding.btnNext.setOnSingleClickListener {
            LogEventManager.logEventAndParams(this, "Preview_result_click_next")
            binding.viewLoading.root.visible()
            genFile()
        }
    }

    private fun showPopupMusic() {
        // The current sound is released before the popup opens, so a chosen song always starts
        // from a fresh player.
        pauseMusic()
        PopupMusicFragment.newInstance(this, object : PopupMusicFragment.ItemSongClick {
            override fun itemClick(nameSong: String) {
                playMusicWithName(nameSong)
                // Restarts the VideoView from the start of urlIntent so that picture and new sound
                // begin together.
                playVideo()
                binding.tvNameSong.text = nameSong
                binding.btnCancel.isSelected = true
            }
        })
    }

    private fun clearMusic() {
        binding.tvNameSong.text = this.resources.getString(R.string.add_sound)
        dataSave.setString("MUSIC", "empty")
    }

    private fun playMusicWithName(nameSong: String?) {
        // findLast returns the last entry with that name, or null. A null result leaves the
        // current player untouched.
        val sound = listSound.findLast { it.nameSound == nameSong }
        setAndPlayMusic(sound)
    }

    private fun setAndPlayMusic(sound: Sound?) {
        sound ?: return
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        // The old player is released before the reference is replaced.
        mediaPlayer?.release()
        mediaPlayer = null
        // MediaPlayer.create yields null if the resource cannot be prepared, so start is
        // null-safe.
        mediaPlayer = MediaPlayer.create(this, sound.source)
        mediaPlayer?.start()
    }

    private fun playVideo() {
        if (binding.playVideo.isPlaying) {
            binding.playVideo.pause()
        }
        binding.playVideo.setVideoPath(urlIntent)
        // The sound is stopped and released when the VideoView reaches the end of the clip.
        binding.playVideo.setOnCompletionListener {
            pauseMusic()
        }
        binding.playVideo.start()
    }

    private fun pauseMusic() {
        // The player is released and the reference dropped after pausing, so later calls such as
        // setVolume or pauseMusic do nothing until a new sound starts.
        mediaPlayer?.pause()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun genFile() {
        if (urlIntent == null) {
            return
        }
        // With a valid saved sound, the audio is merged into the video off the main thread.
        // Otherwise the original file is passed on unchanged.
        if (dataSave.getString("MUSIC") != null && !dataSave.getString("MUSIC").equals("empty")) {
            val selectedSong =
                listSound.findLast { it.nameSound == dataSave.getString("MUSIC") } ?: return
            lifecycleScope.launch {
                // The cached audio file is named after the song's author with an .aac extension,
                // spaces as underscores: EpEditor splits the command on spaces.
                val musicFileName = "${selectedSong.nameAuthor.replace(" ", "_")}.aac"
                val cachedMusicFilePath =
                    copyRawResourceToCache(this@PreviewWithMusic, selectedSong.source, musicFileName)

                // The merge result is a Result. Success navigates with the merged path, and
                // failure only hides the loading overlay so the user can retry.
                viewModel.addMusicToVideo(
                    cachedMusicFilePath, urlIntent,
                    getOutPutPath(this@PreviewWithMusic)
                ).onSuccess { outputPath ->
                    gotoPlayVideo(outputPath)
                }.onFailure { binding.viewLoading.root.gone() }
            }
        } else {
            gotoPlayVideo(urlIntent!!)
        }
    }

    /**
     * The preview is finished so that back navigation from the player does not return to it.
     */
    private fun gotoPlayVideo(output: String?) {
        Log.d("TAG234", "gotoPlayVideo: $output")
        PlayVideoActivity.start(this, output)

        finish()
    }

    override fun onPause() {
        super.onPause()
        // The ExoPlayer is only paused here and kept for reuse; the sound is released fully.
        currentPlayer?.pause()
        pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ExoPlayer is released only on destroy; onResume builds a new one each time.
        currentPlayer?.pause()
        currentPlayer?.release()
        currentPlayer = null
        destroyNative(
            "${provideScreenName()}native_finish_collap",
            "native_finish_collap"
        )
    }

    companion object {
        private const val URL_OUTPUT = "OUTPUT"

        /**
         * Nothing starts when act is null, or when its fragment manager is destroyed or has saved
         * state, which avoids launching from a finishing or stopped activity.
         */
        fun start(act: FragmentActivity? = null, url: String? = null) {
            act?.let {
                if (!it.supportFragmentManager.isDestroyed && !it.supportFragmentManager.isStateSaved) {
                    val intent = Intent(act, PreviewWithMusic::class.java).apply {
                        putExtra(URL_OUTPUT, url)
                    }
                    act.startActivity(intent)
                }
            }
        }
    }


    /**
     * The looping video player; it is rebuilt by playVideoExo and released in onDestroy.
     */
    private var currentPlayer: ExoPlayer? = null

    private fun playVideoExo(uri: Uri) {
        // Highest supported bitrate is forced so the preview shows the best track the device can
        // decode.
        val trackSelector = DefaultTrackSelector(this).apply {
            setParameters(
                buildUponParameters()
                    .setRendererDisabled(2, false)
                    .setForceHighestSupportedBitrate(true)
            )
        }

        // Any earlier player is released before the new one is attached to the view, so repeated
        // resumes do not leak decoders.
        currentPlayer?.release()
        currentPlayer = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                binding.exoPlayerView.player = this
                val mediaItem = MediaItem.fromUri(uri)
                setMediaItem(mediaItem)
                prepare()
                playWhenReady = true
                // The listener is added after prepare, but it still receives the later STATE_ENDED
                // change.
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Restart from the beginning to loop the preview
                        if (playbackState == Player.STATE_ENDED) {
                            currentPlayer?.seekTo(0)
                            currentPlayer?.playWhenReady = true
                        }
                    }
                })
            }
    }
}

/*
 * Plays a video file whose path arrives as an intent extra and offers share, save, preview and
 * back actions for it. getData reads the path before initView and onResume use it. onResume builds
 * a fresh ExoPlayer whenever the file exists, and onPause and onDestroy pause and release it.
 * Saving copies the file into a new timestamped .mp4, deletes the source, records the copy through
 * MainViewModel and closes the screen. Going back after confirmation deletes the source without
 * saving it.
 */
package com.brarario.filter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.norribex.admodule.analytics.event.LogEventManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.data.model.Album
import com.brarario.filter.databinding.ActivityPlayVideoBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRoundedHalfSize
import com.brarario.filter.extension.shareFile
import com.brarario.filter.utils.checkStoragePermission
import com.brarario.filter.utils.copyFile
import com.brarario.filter.utils.createFileInDirectory
import com.brarario.filter.utils.deleteFileFromPath
import com.brarario.filter.utils.showPopupExit
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class PlayVideoActivity : BaseFilterActivity<ActivityPlayVideoBinding>() {
    override fun provideScreenName(): String {
        return "Play Video"
    }

    companion object {
        private const val URL = "URL"
        /**
         * Does nothing when the activity is null or its fragment manager is destroyed or has saved
         * state. Otherwise it passes the path on and finishes the caller, so Back from this screen
         * does not return to it.
         */
        fun start(
            activity: FragmentActivity? = null,
            url: String? = null
        ) {
            if (activity == null || activity.supportFragmentManager.isDestroyed || activity.supportFragmentManager.isStateSaved) {
                return
            }
            val intent = Intent(activity, PlayVideoActivity::class.java)
            intent.putExtra(URL, url)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Stays null when the extra is missing, and then playback, share, save and preview all do
     * nothing.
     */
    private var urlIntent: String? = null
    /**
     * At most one player is held; playVideoExo releases the previous one before replacing it, and
     * onDestroy clears it.
     */
    private var currentPlayer: ExoPlayer? = null

    override fun binding(): ActivityPlayVideoBinding =
        ActivityPlayVideoBinding.inflate(layoutInflater)

    @SuppressLint("UnsafeIntentLaunch")
    override fun getData() {
        super.getData()
        intent.getStringExtra(URL)?.let {
            urlIntent = it
        }
    }

    override fun initView() {
        viewFullScreen()
        with(binding) {
            // The playVideo view gets the path here, separately from the ExoPlayer that onResume
            // attaches to exoPlayerView.
            playVideo.setVideoPath(urlIntent)
            playVideo.seekTo(1)
            btnSave.setRoundedHalfSize()
            cluNative.callToActionView?.setRoundedHalfSize()
        }
    }

    override fun onResume() {
        super.onResume()
        // The native ad is requested on every resume under the key screen name plus
        // "native_media", the same key onDestroy passes to destroyNative.
        cemAdManager.loadAndShowNativeByPlacement(
            binding.cluNative,
            "native_media",
            provideScreenName() + "native_media"
        )
        Log.d("TAG234", "onResume: $urlIntent")
        binding.apply {
            urlIntent?.let {
                val videoFile = File(it)
                // Nothing is played when the file no longer exists, for example after save or back
                // has deleted it.
                if (videoFile.exists()) {
                    val uri = Uri.fromFile(videoFile)
                    playVideoExo(uri)
                }
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun playVideoExo(uri: Uri) {
        // onResume runs on every return to the screen, so without this release each resume would
        // leave the earlier player alive.
        currentPlayer?.release()
        currentPlayer = ExoPlayer.Builder(this).build().also { player ->
            binding.exoPlayerView.player = player
            val mediaItem = MediaItem.fromUri(uri)
            player.setMediaItem(mediaItem)
            player.prepare()
            // Loop back to the start when playback ends
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        currentPlayer?.seekTo(0)
                    }
                }
            })
        }
    }

    override fun initOnClickListener() = with(binding) {
        super.initOnClickListener()
        btnWatermark.setOnSingleClickListener {
        }
        btnShare.setOnSingleClickListener {
            urlIntent?.let {
                shareFile(File(it))
            }
        }
        btnSave.setOnSingleClickListener {
            // From Android 11 (API 30) the app writes its own file to Download with no permission;
            // before that, storage is asked for and its result is handled in saveVideo. The event
            // below is logged whether or not it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) saveVideo.onActivityResult(true)
            else checkStoragePermission(launcherRequireStorage)
            LogEventManager.logEventScreenView(
                this@PlayVideoActivity,
                "Result_click_save_result"
            )
        }
        btnBack.setOnSingleClickListener {
            showPopupExit {
                // The source file is deleted only after the user confirms the exit popup, just
                // before the screen closes.
                deleteFileFromPath(urlIntent)
                finish()
                LogEventManager.logEventScreenView(this@PlayVideoActivity, "Result_click_back")
            }
        }
        exoPlayerView.setOnSingleClickListener {
            // Tapping the player opens PreviewAlbumActivity with an Album that holds only the
            // source path.
            urlIntent?.let { path ->
                val item = Album(url = path)
                PreviewAlbumActivity.start(this@PlayVideoActivity, item)
            }
        }
    }


    /**
     * Runs with the permission result from launcherRequireStorage, or directly with true on API 30
     * and above. A false result does nothing. If createFileInDirectory returns null or the path is
     * null, the nested lets also end quietly with no toast.
     */
    private val saveVideo =
        ActivityResultCallback<Boolean> { permission ->
            if (permission) {
                binding.apply {
                    try {
                        // The name is the current time in milliseconds, so two saves in the same
                        // millisecond would get the same name.
                        val file = createFileInDirectory("${System.currentTimeMillis()}.mp4")
                        file?.let {
                            urlIntent?.let { path ->
                                file.absolutePath?.let { targetPath ->
                                    copyFile(this@PlayVideoActivity, path, targetPath) {
                                        // Inside the copy callback the source is deleted and the
                                        // album row points at the new file; the screen closes only
                                        // after that.
                                        deleteFileFromPath(path)
                                        Toast.makeText(this@PlayVideoActivity, "Save success", Toast.LENGTH_SHORT).show()
                                        val item = Album(url = file.absolutePath)
                                        mainViewModel.insertAlbum(item)
                                        finish()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // On a failure the user is told, and the screen stays open.
                        e.printStackTrace()
                        Toast.makeText(this@PlayVideoActivity, "Save failed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    /**
     * Registered while fields are initialised, before the activity starts, as
     * registerForActivityResult requires. saveVideo is declared above it, so it is already set
     * when this initializer runs.
     */
    private val launcherRequireStorage =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), saveVideo)

    override fun onPause() {
        super.onPause()
        // Only pauses here; the player is released in onDestroy, and onResume builds a new one
        // anyway.
        currentPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPlayer?.release()
        currentPlayer = null
        destroyNative(provideScreenName() + "native_media", "native_media")
    }

}

/*
 * Shows a filter's preview video with like, try-filter and ad views. start runs the "inter_home"
 * interstitial first and launches this screen only from its callback, passing the FilterModel as a
 * Parcelable that getData reads back. The player lives from onResume to onStop: onResume fills the
 * texts from the model and builds a fresh looping player, onStop releases it, so coming back
 * restarts the video from the beginning. A remote config flag picks between a collapsible native
 * ad and a media native ad, and onDestroy reads the same flag to choose which ad keys to destroy.
 */
package com.brarario.filter.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.ext.gone
import com.norribex.admodule.manager.CemAdManager
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.databinding.ActivityPreviewNewBinding
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRoundedHalfSize
import com.brarario.filter.extension.toShortFormat
import com.brarario.filter.extension.visible
import com.brarario.filter.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewNewActivity : BaseFilterActivity<ActivityPreviewNewBinding>() {


    /**
     * When null, onResume builds no player and leaves the loading layout showing, and the like and
     * try buttons do nothing.
     */
    private var model: FilterModel? = null
    /**
     * Non-null only between onResume and the next onStop or onDestroy.
     */
    private var currentPlayer: ExoPlayer? = null
    private val mainViewModel: MainViewModel by viewModels()

    companion object {
        private const val MODEL = "MODEL"

        @JvmStatic
        fun start(activity: FragmentActivity?, model: FilterModel? = null) {
            // The intent is built inside the ad callback, so the screen opens only once the
            // interstitial flow calls back.
            if (activity != null && !activity.supportFragmentManager.isStateSaved && !activity.supportFragmentManager.isDestroyed) {
                CemAdManager.getInstance().showInterstitialReloadCallback(activity, "inter_home") {
                    val intent = Intent(activity, PreviewNewActivity::class.java)
                    val bundle = Bundle()
                    // A null model is stored as a null extra; getData's let then skips and model
                    // stays null.
                    bundle.putParcelable(MODEL, model)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }
    override fun provideScreenName(): String = "Preview New"


    override fun binding(): ActivityPreviewNewBinding {
        return ActivityPreviewNewBinding.inflate(layoutInflater)
    }

    override fun getData() {
        super.getData()
        intent?.getParcelableExtra<FilterModel>(MODEL)?.let {
            model = it
        }
    }

    override fun initView() {
        viewFullScreen()
        with(binding){
            btnTryFilter.setRoundedHalfSize()
        }

    }
    override fun initOnClickListener() {
        super.initOnClickListener()
        with(binding){
            btnBack.setOnSingleClickListener{
                finish()
            }

            btnTryFilter.setOnSingleClickListener{
                model?.let {
                    // The click is logged only when a model exists, just before opening
                    // PlayFilterActivity with it.
                    LogEventManager.logEventScreenView(this@PreviewNewActivity, "Preview_video_click_try_filter")
                    PlayFilterActivity.start(this@PreviewNewActivity, it)
                }
            }

            lytLike.setOnSingleClickListener{
                // The toggled view state is copied into isLike before insertData saves it; for
                // example, unselected becomes selected, so isLike is saved as true.
                imgLike.isSelected = !imgLike.isSelected
                model?.let {
                    it.isLike = imgLike.isSelected
                    mainViewModel.insertData(it)
                    // The favorite entry is sent as a copy with isLike set, and the stored
                    // model itself is left unchanged.
                    val favorite = it.copy(isLike = true)
                    mainViewModel.itemFavorite(item = favorite)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding){
            model?.let {
                // Restored from the model on every resume, so a like toggled before leaving shows
                // again on return.
                imgLike.isSelected = it.isLike
                tvLikeCount.text = it.likes.toShortFormat()
                tvTitle.text = it.nameCategory
                tvDescription.text = "Description: ${it.nameCategory}"
                tvBlock.text = "Block"
                tvShareCount.text = "Share"
                // onStop normally has already released and nulled the player; this covers a resume
                // without a stop in between.
                currentPlayer?.release()
                currentPlayer = ExoPlayer.Builder(this@PreviewNewActivity).build()
                exoPlayerView.player = currentPlayer
                val mediaItem =  MediaItem.fromUri(model?.url?: "")
                currentPlayer?.setMediaItem(mediaItem)
                currentPlayer?.prepare()
                currentPlayer?.playWhenReady = true
                // Loop the preview: restart from the beginning when playback ends
                currentPlayer?.addListener(object :Player.Listener{
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Seeking to 0 and setting playWhenReady again on STATE_ENDED is what
                        // makes the preview loop.
                        if (playbackState == Player.STATE_ENDED) {
                            currentPlayer?.seekTo(0)
                            currentPlayer?.playWhenReady = true
                        }
                    }
                })
                // Hidden only after the player is set up, so it stays visible when model is null.
                layoutLoading.gone()
            }

            // Read on every resume, so the chosen native ad is loaded again each time the screen
            // returns.
            if (firebaseConfig.getBoolean("isShowNativePreviewCollap")){
                cluNativeMain.gone()
                // The placement and the key built from provideScreenName must match the ones
                // passed to destroyNative in onDestroy.
                loadAndShowNativeMangerCollapsible(this@PreviewNewActivity,adsLayout, "native_preview_collap", provideScreenName() + "native_preview_collap")
            }else{
                cluNativeMain.visible()
                cemAdManager.loadAndShowNativeByPlacement(cluNativeMain, "native_preview_media", provideScreenName() + "native_preview_media")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Releasing here frees the player while the screen is hidden; onResume builds a new one.
        currentPlayer?.release()
        currentPlayer = null
    }
    override fun onDestroy() {
        super.onDestroy()
        currentPlayer?.release()
        currentPlayer = null
        // Same flag as in onResume, so the destroyed keys match the ad that was loaded, provided
        // the flag has not changed.
        if (firebaseConfig.getBoolean("isShowNativePreviewCollap")){
            destroyNative(provideScreenName() + "native_preview_collap", "native_preview_collap")
        }else{
            destroyNative(provideScreenName() + "native_preview_media", "native_preview_media")
        }
    }
}

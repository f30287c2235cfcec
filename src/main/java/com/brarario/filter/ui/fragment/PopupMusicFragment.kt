/*
 * Shows a full-screen popup that lists the sounds in listSound, plays a tapped sound and, on Done,
 * saves and reports the selected sound's name. The adapter's click lambda logs the tap and hands
 * the Sound to setAndPlayMusic, which keeps at most one MediaPlayer in the mediaPlayer field;
 * pauseMusic releases it on pause and on back. A native ad is requested into cluNativeMain on
 * every resume and destroyed with the view under the same key. Callers open it through newInstance
 * so the callback is set before show.
 */
package com.brarario.filter.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.manager.DataSaveManager
import com.brarario.filter.data.model.Sound
import com.brarario.filter.databinding.FragmentPopupMusicBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.ui.adapter.SoundAdapter
import com.brarario.filter.utils.listSound
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupMusicFragment : BaseFullScreenSystemBarAdsFragmentPopup<FragmentPopupMusicBinding>() {
    interface ItemSongClick {
        fun itemClick(nameSong: String)
    }


    companion object {
        /**
         * Returns without showing when there is no activity or its fragment manager is destroyed
         * or has saved state, since showing after state is saved would throw.
         */
        fun newInstance(act: FragmentActivity? = null, callback: ItemSongClick? = null) {
            if (act == null || act.supportFragmentManager.isDestroyed || act.supportFragmentManager.isStateSaved)
                return
            val dialog = PopupMusicFragment()
            dialog.arguments = Bundle()
            dialog.setCallbackListener(callback)
            dialog.show(act.supportFragmentManager, null)
        }
    }


    private var listener: ItemSongClick? = null
    private var mediaPlayer: MediaPlayer? = null
    fun setCallbackListener(callback: ItemSongClick?) {
        listener = callback
    }

    private fun setAndPlayMusic(sound: Sound) {
        // Stop only when playing; the player is then released and dropped so each tap creates a new
        // player for the chosen sound.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
        // Without an attached activity there is no Context, so nothing plays; if
        // MediaPlayer.create returns null, the safe call skips start.
        activity?.let {
            mediaPlayer = MediaPlayer.create(it, sound.source)
            mediaPlayer?.start()
        }
    }

    private fun pauseMusic() {
        mediaPlayer?.pause()
        // The player is released, and clearing the reference makes a later pause, such as onPause
        // after back, do nothing.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onStatusBarHeightCalculated(statusBarDp: Int) {
        // New params replace any layout set in XML, so only the topToTop constraint and the
        // status-bar margin position imgTop.
        val imgTopParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        imgTopParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        imgTopParams.topMargin = statusBarDp.dpToPx()
        binding.imgTop.layoutParams = imgTopParams
    }

    override fun onNavigationBarHeightCalculated(navigationBarDp: Int) {
        // Builds a full-width view one pixel high, pinned to the parent bottom and lifted above
        // the navigation bar.
        val vBottomParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                1
            )
        vBottomParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        vBottomParams.bottomMargin = navigationBarDp.dpToPx()
        binding.vBottom.layoutParams = vBottomParams
    }


    private var soundAdapter: SoundAdapter? = null
    override fun onPause() {
        super.onPause()
        pauseMusic()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The key matches the one built in onResume, "Music Popupnative_media", so the same ad is
        // freed.
        destroyNative("${provideScreenName()}native_media", "native_media")
    }

    override fun provideScreenName(): String {
        return "Music Popup"
    }

    override fun binding(
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPopupMusicBinding {
        // Both parameters are ignored; the binding is inflated unattached.
        return FragmentPopupMusicBinding.inflate(layoutInflater)
    }


    override fun initView() {
        LogEventManager.logEventScreenView(activity, "Sound_screen_shown")
        soundAdapter = SoundAdapter {
            val param = hashMapOf(
                "SOUND" to it.nameSound
            )
            LogEventManager.logEventAndParams(activity, "Sound_screen_click_play_sound", param)
            setAndPlayMusic(it)
        }
        binding.rcvMusic.adapter = soundAdapter
        soundAdapter?.updateData(listSound)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the popup requests the ad again.
        cemAdManager.loadAndShowNativeByPlacement(
            binding.cluNativeMain,
            "native_media",
            provideScreenName() + "native_media"
        )
    }


    override fun initOnClickListener() {
        binding.btnBack.setOnSingleClickListener {
            dismiss()
            pauseMusic()
        }
        binding.btnDone.setOnSingleClickListener {
            // With no adapter, index 0 is used; an out-of-range index gives null, which skips the
            // save, callback and log but still dismisses, e.g. positionSelected 5 with three
            // sounds.
            listSound.getOrNull(
                soundAdapter?.positionSelected ?: 0
            )?.let {
                // The chosen name is persisted under "MUSIC" before the listener is told.
                DataSaveManager.singleInstance.setString("MUSIC", it.nameSound)
                listener?.itemClick(it.nameSound)
                val param = hashMapOf(
                    "SOUND" to it.nameSound
                )
                LogEventManager.logEventAndParams(activity, "Sound_screen_click_done", param)
            }
            dismiss()
        }
    }
}

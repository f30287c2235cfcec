/*
 * Tests the two screens that follow a take: PreviewWithMusic, which mixes a chosen sound into the
 * video, and PlayVideoActivity, which saves, shares or discards the result. Each test copies a
 * stub video into the cache as take.mp4, opens a screen through its start method from a blank
 * FragmentActivity host, and builds that screen from the intent it issued. streams and pitch run
 * the ffprobe and ffmpeg programs on the host machine, so those must be on the PATH. next asserts
 * which screen was started before building it, so a wrong target fails there.
 */
package com.brarario.filter.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.brarario.filter.AppStart
import com.brarario.filter.CemApplication
import com.brarario.filter.R
import com.brarario.filter.ui.fragment.PopupMusicFragment
import com.brarario.filter.viewmodel.MainViewModel
import com.norribex.admodule.AdTestSupport
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.manager.DataSaveManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The result: the music mix (PreviewWithMusic), then save, share and discard (PlayVideoActivity), on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    /**
     * The cast gives access to viewModelFactory, which is used later to read the albums the way
     * the app does.
     */
    private val app = RuntimeEnvironment.getApplication() as CemApplication
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A path relative to the directory the tests run from.
     */
    private val video = File("stubs/content/RankingFilter/Animals/Videos/1.mp4")

    /** What the app's start has done: settings opened, the ads config fetched. */
    @Before
    fun start() {
        AdTestSupport.reset()
        AdTestSupport.fetchConfig()
        AppStart.run(400)
    }

    /** FileProvider keeps its roots for the process, while each test here has its own data folder. */
    @Before @After
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** A take in the cache, as the recording leaves it. */
    private fun take(from: File = video): File = from.copyTo(File(app.cacheDir, "take.mp4"), true)

    /** Follows the screen [from] starts. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = AppStart.await { shadowOf(from).nextStartedActivity }
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun preview(take: File): PreviewWithMusic {
        PreviewWithMusic.start(host, take.path)
        return next(host, PreviewWithMusic::class.java).also { AppStart.run(400) }
    }

    private fun result(take: File): PlayVideoActivity {
        PlayVideoActivity.start(host, take.path)
        return next(host, PlayVideoActivity::class.java).also { AppStart.run(400) }
    }

    private fun confirm() {
        AppStart.run(400)
        // This clicks the confirm dialog's own btnDelete, not the screen's.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()
    }

    /**
     * With csv=p=0, ffprobe prints one codec type per stream, each on its own line, for example
     * video then audio.
     */
    private fun streams(file: String) = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
        "-of", "csv=p=0", file).start().inputStream.bufferedReader().readText()

    /** The tone of the first second of [file]'s sound, in Hz: half its zero crossings. */
    private fun pitch(file: String): Double {
        // Decodes the first second of audio to mono signed 16-bit little-endian PCM written to
        // stdout.
        val pcm = ProcessBuilder("ffmpeg", "-v", "error", "-i", file, "-map", "0:a", "-t", "1", "-ac", "1", "-f", "s16le", "-")
            .start().inputStream.readBytes()
        // The second byte is the high one, signed and shifted up 8, and the first is masked to
        // 0..255: bytes 0x10 and 0xFF give -256 | 16 = -240.
        val samples = (0 until pcm.size / 2).map { (pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xff) }
        // A tone crosses zero twice per cycle, so a 440 Hz sound gives about 880 sign changes in
        // one second, and 440 here.
        return samples.zipWithNext().count { (a, b) -> (a < 0) != (b < 0) } / 2.0
    }

    @Test
    fun aPickedSoundIsMixedIntoTheTakeByFfmpegAndTheResultOpens() {
        val take = take()
        val preview = preview(take)
        preview.binding.ctlMusic.performClick()
        AppStart.run(400)
        val popup = preview.supportFragmentManager.fragments.filterIsInstance<PopupMusicFragment>().single()
        // "Original Sound" by "Demo Creator": a name with a space.
        popup.binding.rcvMusic.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        popup.binding.btnDone.performClick()
        AppStart.run(400)
        assertEquals("Original Sound", preview.binding.tvNameSong.text)
        // The ad slot holds the native ad view once the sound is chosen.
        assertTrue(preview.binding.adsLayout.getChildAt(0) is CustomNativeView)

        preview.binding.btnNext.performClick()
        val out = next(preview, PlayVideoActivity::class.java).intent.getStringExtra("URL")!!

        // The mix is written to Output/out.mp4 in the files folder and passed on as URL.
        assertEquals(File(app.filesDir, "Output/out.mp4").path, out)
        assertEquals("video\naudio\n", streams(out))
        // A pitch within 5 Hz of the chosen sound's own shows that the output's audio is that
        // sound.
        assertEquals(pitch("src/main/res/raw/original_sound.aac"), pitch(out), 5.0)
        // The take is deleted once the mix succeeds.
        assertFalse(take.exists())
    }

    @Test
    fun eachSoundTriedInThePopupHasItsPlayerReleasedByTheNextOrByBack() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // so the sounds can be prepared
        val preview = preview(take())
        preview.binding.ctlMusic.performClick()
        AppStart.run(400)
        val popup = preview.supportFragmentManager.fragments.filterIsInstance<PopupMusicFragment>().single()
        val players = mutableListOf<MediaPlayer>()
        // The listener is set after the popup opens, so only players created by the taps are
        // collected.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        popup.binding.rcvMusic.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        popup.binding.rcvMusic.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppStart.run(400)
        popup.binding.btnBack.performClick()

        // Both players end released: the first one when the second sound was tapped, the second
        // one by back.
        assertEquals(List(2) { ShadowMediaPlayer.State.END }, players.map { shadowOf(it).state })
    }

    @Test
    fun aFailedMixKeepsTheTakeAndLiftsTheLoadingOverlay() {
        // The stored MUSIC name makes next attempt a mix, and the take below is not a video, so
        // the mix fails.
        DataSaveManager.singleInstance.setString("MUSIC", "Jingle Bells")
        val take = take(File(app.cacheDir, "broken").apply { writeText("not a video") })
        val preview = preview(take)

        preview.binding.btnNext.performClick()
        // Waits until the overlay is no longer VISIBLE, then checks that it became GONE rather
        // than INVISIBLE.
        AppStart.until { preview.binding.viewLoading.root.visibility != View.VISIBLE }

        assertEquals(View.GONE, preview.binding.viewLoading.root.visibility)
        assertTrue(take.exists())
        assertNull(shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun theSoundIsReleasedInTheBackgroundAndPlaysAgainOnReturn() {
        // A 60 s sound is still playing when the screen pauses.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        PreviewWithMusic.start(host, take().path)
        val screen = Robolectric.buildActivity(PreviewWithMusic::class.java, AppStart.await { shadowOf(host).nextStartedActivity }).setup()
        // The field is read again on each call, so after resume the check sees whatever player the
        // field then holds.
        val player = { PreviewWithMusic::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(screen.get()) as MediaPlayer? }
        val first = player()!!
        assertTrue(first.isPlaying)

        screen.pause()
        // Pausing the screen releases the player instead of only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        screen.resume()
        assertTrue(player()!!.isPlaying)
    }

    @Test
    fun withTheSoundRemovedTheTakeGoesOnAsItIs() {
        val take = take()
        val preview = preview(take)
        // Cancel removes the sound, so next passes the take on unchanged, with its path and file
        // kept.
        preview.binding.btnCancel.performClick()

        preview.binding.btnNext.performClick()

        assertEquals(take.path, next(preview, PlayVideoActivity::class.java).intent.getStringExtra("URL"))
        assertTrue(take.exists())
    }

    @Test
    fun backOnTheMusicScreenDeletesTheTakeAfterTheConfirm() {
        val take = take()
        val preview = preview(take)
        preview.binding.btnBack.performClick()
        // Back only asks for confirmation; the take stays until the dialog is confirmed.
        assertTrue(take.exists())

        confirm()

        assertFalse(take.exists())
        assertTrue(preview.isFinishing)
    }

    @Test
    fun saveCopiesTheResultToDownloadRankingAndAddsAGalleryRow() {
        val take = take()
        val bytes = take.readBytes()
        val result = result(take)

        result.binding.btnSave.performClick()

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Ranking")
            .listFiles()!!.single()
        assertTrue(saved.name.matches(Regex("\\d+\\.mp4")))
        assertArrayEquals(bytes, saved.readBytes())
        assertFalse(take.exists())
        assertEquals("Save success", ShadowToast.getTextOfLatestToast())
        assertTrue(result.isFinishing)
        // A fresh ViewModelStore with the app's factory reads the stored albums without depending
        // on any screen.
        val main = ViewModelProvider(ViewModelStore(), app.viewModelFactory)[MainViewModel::class.java]
        main.getDataAlbum()
        AppStart.until { main.albumData.value.size >= 2 }
        // The album list starts with the add tile and then the saved video.
        assertEquals(listOf(true, false), main.albumData.value.map { it.isAdd })
        assertEquals(saved.path, main.albumData.value[1].url)
    }

    @Test
    fun shareSendsTheVideoAndATapOpensItInThePreview() {
        val take = take()
        val result = result(take)

        result.binding.btnShare.performClick()
        @Suppress("DEPRECATION")
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", share.type)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The video is shared through the app's FileProvider authority, and reading the URI back
        // gives the take's bytes.
        assertEquals("com.brarario.filter.fileProvider", uri.authority)
        assertArrayEquals(take.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())

        result.binding.exoPlayerView.performClick()
        // Tapping the player opens the album preview with the take's path inside its MODEL extra.
        assertTrue(next(result, PreviewAlbumActivity::class.java).intent.getStringExtra(PreviewAlbumActivity.MODEL)!!
            .contains(take.path))
    }

    @Test
    fun backOnTheResultDeletesItAfterTheConfirm() {
        val take = take()
        val result = result(take)
        // As on the music screen, back only asks; the file is deleted after the confirmation.
        result.binding.btnBack.performClick()

        confirm()

        assertFalse(take.exists())
        assertTrue(result.isFinishing)
    }
}

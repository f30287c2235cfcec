/*
 * Exercises the main screen's Home and Profile tabs, the camera button's category picker and the
 * single-video preview from end to end under Robolectric. Each test launches its own MainActivity.
 * launchOnline marks the app online before launching and then waits until Home's video list is
 * filled, so any test that needs content has to go through it instead of AppStart.launch alone.
 * The private helpers scroll a RecyclerView before looking up a row's holder and read text by view
 * id. next taps a view, runs the app for 1500 ms and then takes the next started activity, which
 * is how every screen change here is followed.
 */
package com.brarario.filter.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.AppStart
import com.brarario.filter.R
import com.brarario.filter.data.model.Album
import com.brarario.filter.ui.activity.MainActivity
import com.brarario.filter.ui.activity.MoreActivity
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.activity.PreviewNewActivity
import com.brarario.filter.ui.fragment.HomeFragment
import com.brarario.filter.ui.fragment.ProfileFragment
import com.brarario.filter.viewmodel.MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norribex.admodule.AdTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Home, favourites, Profile, the camera button's picker and the filter preview, against the stub content server. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @Before
    fun reset() = AdTestSupport.reset()

    /** Main, online, once Home lists the videos. */
    private fun launchOnline(): MainActivity {
        AppStart.online()
        // Home's detail list counting above zero is the sign that content from the stub server has
        // arrived.
        return (AppStart.launch() as MainActivity).also { AppStart.until { it.shown<HomeFragment>().binding.rcvDetail.adapter!!.itemCount > 0 } }
    }

    /**
     * single() throws if the fragment manager holds no F or more than one, so the call also
     * asserts which tab is showing.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** The row at [position], scrolled into view as a user would. */
    private fun RecyclerView.item(position: Int): View {
        // RecyclerView keeps holders only for bound rows, so a position off screen has no holder
        // until it is scrolled to.
        scrollToPosition(position)
        return AppStart.await { findViewHolderForAdapterPosition(position) }.itemView
    }

    /**
     * The !! turns a missing view into a NullPointerException right here, at the id that was
     * wrong.
     */
    private fun View.at(id: Int): View = findViewById(id)!!

    private fun View.text(id: Int) = (at(id) as TextView).text.toString()

    /** Taps [view] and gives the app time to show its interstitial and start the next screen. */
    private fun next(from: Activity, view: View): Intent? {
        view.performClick()
        AppStart.run(1500)
        // nextStartedActivity takes the intent off Robolectric's queue, so a second call returns
        // the activity started after it, or null.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun homeListsTrendingFirstWithEachCategorysVideosAndAnEmptyCategoryLeadsToRecording() {
        // The remote flag is set before launch so that the first read already shows the custom
        // button.
        FirebaseRemoteConfig.serverValues["is_show_custom"] = "true"
        val main = launchOnline()
        with(main.shown<HomeFragment>().binding) {
            assertEquals(listOf("Trending", "Animals", "Fast Food", "Cartoons"),
                (0..3).map { rcvTitle.item(it).text(R.id.tvTitle) })
            // The first Trending rows are Animals, Animals, then Fast Food, in the order the stub
            // server serves them.
            assertEquals(listOf("Animals", "Animals", "Fast Food"),
                (0..2).map { rcvDetail.item(it).text(R.id.tvName) })
            assertFalse(layoutLoading.isShown)
            assertTrue(btnCustom.isShown)

            // Cartoons, the fourth title, has no videos, so its list holds a single tile with the
            // add layout, and that tile opens the recording screen.
            rcvTitle.item(3).performClick()
            AppStart.run(100)
            assertEquals(1, rcvDetail.adapter!!.itemCount)
            assertTrue(rcvDetail.item(0).at(R.id.layoutAdd).isShown)
            assertEquals(PlayFilterActivity::class.java.name, next(main, rcvDetail.item(0))!!.component!!.className)
        }
    }

    @Test
    fun homeWithItsViewBuiltAgainShowsItsVideosInTwoColumnsAgain() {
        val main = launchOnline()
        val home = main.shown<HomeFragment>()
        // Detaching and attaching destroy and rebuild the fragment's view while the fragment
        // itself lives on, so the grid's span must be set again on the new view.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        AppStart.until { home.binding.rcvDetail.adapter!!.itemCount > 0 }
        assertEquals(2, (home.binding.rcvDetail.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun offlineHomeStaysEmptyWithoutItsLoadingOrCustomButton() {
        // Without AppStart.online there is no content: Trending still shows as the first title,
        // but with no videos, no loading overlay and no custom button.
        with((AppStart.launch() as MainActivity).shown<HomeFragment>().binding) {
            assertEquals("Trending", rcvTitle.item(0).text(R.id.tvTitle))
            assertEquals(0, rcvDetail.adapter!!.itemCount)
            assertFalse(layoutLoading.isShown)
            assertFalse(btnCustom.isShown)
        }
    }

    @Test
    fun aHeartOnHomeListsTheVideoOnProfileWhoseHeartTakesItOutAndTheGalleryLeadsWithItsAddTile() {
        val main = launchOnline()
        main.shown<HomeFragment>().binding.rcvDetail.item(0).at(R.id.layoutFavorite).performClick()
        // An album row is added directly through the view model, so the gallery has a saved video
        // to list next to its add tile.
        ViewModelProvider(main)[MainViewModel::class.java].insertAlbum(Album(url = "/videos/take.mp4"))
        // The bottom bar's third child opens Profile; the second child is the camera button.
        main.binding.oneBottomLayout.getChildAt(2).performClick()
        AppStart.run(300)
        with(main.shown<ProfileFragment>().binding) {
            assertEquals("Animals", rcvFavourite.item(0).text(R.id.tvName))
            assertTrue(rcvFavourite.item(0).at(R.id.imgFavorite).isSelected)
            assertFalse(ctlEmpty.isShown)
            rcvFavourite.item(0).at(R.id.layoutFavorite).performClick()
            // Removing the heart empties the list asynchronously, so this waits with until instead
            // of asserting at once.
            AppStart.until { rcvFavourite.adapter!!.itemCount == 0 }
            assertTrue(ctlEmpty.isShown)

            llAlbum.performClick()
            AppStart.run(100)
            assertTrue(rcvAlbum.isShown && !rcvFavourite.isShown && !ctlEmpty.isShown && iconGallery.isSelected)
            // Two rows are expected: the add tile first, which carries tvT, and then the inserted
            // album.
            AppStart.until { rcvAlbum.adapter!!.itemCount == 2 }
            assertTrue(rcvAlbum.item(0).at(R.id.tvT).isShown)
            llFavourite.performClick()
            // No run follows this tap, because the switch back to favourites is visible at once.
            assertTrue(rcvFavourite.isShown && !rcvAlbum.isShown && ctlEmpty.isShown && iconFavorite.isSelected)
        }
    }

    @Test
    fun theCameraButtonsPickerRecordsAOneVideoCategoryAndPreviewsOneOfSeveral() {
        val main = launchOnline()
        // The camera button's intent, followed through next, is used to build MoreActivity.
        val more = Robolectric.buildActivity(MoreActivity::class.java, next(main, main.binding.oneBottomLayout.getChildAt(1)))
            .setup().get()
        with(more.binding) {
            assertEquals(4, rvResultCategory.adapter!!.itemCount)
            // Until a category is picked, the action button starts nothing.
            assertNull(next(more, tvAction))
            rvResultCategory.item(2).performClick()
            // Fast Food has one video, so the action goes straight to recording and puts that
            // video in the EXTRA_FILTER_MODEL string.
            val fastFood = next(more, tvAction)!!
            assertEquals(PlayFilterActivity::class.java.name, fastFood.component!!.className)
            assertTrue(fastFood.getStringExtra("EXTRA_FILTER_MODEL")!!.contains("Fast_Food/Videos/1.mp4"))
            rvResultCategory.item(1).performClick()
            // Animals, which has several videos, opens the preview instead.
            assertEquals(PreviewNewActivity::class.java.name, next(more, tvAction)!!.component!!.className)
        }
    }

    @Test
    fun thePreviewLoopsItsVideoKeepsALikeAndOffersTheFilter() {
        val main = launchOnline()
        // Home's second row is the second Animals video, which is why 2.mp4 is expected below.
        val intent = next(main, main.shown<HomeFragment>().binding.rcvDetail.item(1))
        val preview = Robolectric.buildActivity(PreviewNewActivity::class.java, intent).setup().get()
        with(preview.binding) {
            val player = exoPlayerView.player!!
            assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("Animals/Videos/2.mp4"))
            val states = mutableListOf<Int>()
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) { states += state }
            })
            // Seeing STATE_ENDED while the player is playing again shows that it loops instead of
            // stopping at the end.
            AppStart.until { Player.STATE_ENDED in states && player.isPlaying }

            // The like is checked later on Profile, after this screen is gone.
            lytLike.performClick()
            assertEquals(PlayFilterActivity::class.java.name, next(preview, btnTryFilter)!!.component!!.className)
            btnBack.performClick()
            assertTrue(preview.isFinishing)
        }
        main.binding.oneBottomLayout.getChildAt(2).performClick()
        AppStart.run(300)
        // The liked video shows up on Profile as the only favourite.
        AppStart.until { main.shown<ProfileFragment>().binding.rcvFavourite.adapter!!.itemCount == 1 }
    }

    @Test
    fun mainAsksForNotificationsAndHomeForAPlayStoreReview() {
        // Launching online asks for the notification permission and nothing else.
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"),
            shadowOf(launchOnline()).lastRequestedPermission.requestedPermissions.toList())
        // The review request is detected only through the messages logged under the PlayCore tag.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg })
    }
}

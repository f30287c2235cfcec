/*
 * Tests the vertical video feed in PreviewActivity and its paging source: which row plays, where
 * ad rows are inserted, liking, trying a filter, the loading overlay and the swipe tutorial.
 * videos(count) builds models whose ids are their indexes, so the ids trace positions through the
 * pages. openFeed starts the feed as the app does, builds the activity from the intent
 * PreviewActivity.start issued, and waits until row 0 is bound. playing reports the URL of a row's
 * player only while that player is set to play.
 */
package com.brarario.filter.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.AppStart
import com.brarario.filter.R
import com.brarario.filter.StubContentServer
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.ui.activity.MainActivity
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.activity.PreviewActivity
import com.brarario.filter.ui.adapter.PreviewAdapter
import com.brarario.filter.utils.ListVideoPagingSource
import com.brarario.filter.viewmodel.MainViewModel
import com.google.gson.Gson
import com.norribex.admodule.AdTestSupport
import com.norribex.admodule.manager.DataSaveManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewFeedTest {
    private fun videos(count: Int) = List(count) {
        // The expression it % 2 + 1 alternates the stub files, so ids 0, 1, 2 use 1.mp4, 2.mp4,
        // 1.mp4.
        FilterModel("$it", "Animals", "${StubContentServer.start()}RankingFilter/Animals/Videos/${it % 2 + 1}.mp4")
    }

    @Before
    fun reset() = AdTestSupport.reset()

    private fun FragmentActivity.nextScreen(): Intent = AppStart.await { shadowOf(this).nextStartedActivity }

    /** Starts the feed as a screen would (through the `inter_home` interstitial) and shows it with its first row. */
    private fun openFeed(from: FragmentActivity, videos: List<FilterModel>): PreviewActivity {
        PreviewActivity.start(from, videos)
        return Robolectric.buildActivity(PreviewActivity::class.java, from.nextScreen()).setup().get()
            .also { AppStart.run(500); AppStart.until { it.feed.findViewHolderForAdapterPosition(0) != null } }
    }

    private val PreviewActivity.feed get() = findViewById<RecyclerView>(R.id.rv_preview_feed)!!
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    /**
     * A player not set to play gives null, so comparing with a URL checks both which video is
     * loaded and that it is the one playing.
     */
    private fun RecyclerView.playing(position: Int) = row(position).findViewById<PlayerView>(R.id.exo_player_view)!!.player!!
        .let { if (it.playWhenReady) it.currentMediaItem!!.localConfiguration!!.uri.toString() else null }

    /** A user's swipe up: a short drag, then a fling that the snap helper ends on the next row. */
    private fun RecyclerView.swipeUp() {
        // A drag of a quarter of the height moves the row off its snapped place as a finger would;
        // the fling then settles one row down.
        scrollBy(0, height / 4)
        fling(0, 5000)
        AppStart.run(500)
    }

    @Test
    fun theFeedPlaysTheVideoInViewAndLikesAndTriesIt() {
        AppStart.online()
        val main = AppStart.launch() as MainActivity
        // Waits until the first home section, Trending, has its videos.
        val trending = AppStart.await { ViewModelProvider(main)[MainViewModel::class.java].homepageData.value.firstOrNull()?.videos }
        val preview = openFeed(main, trending)
        val feed = preview.feed

        assertEquals(trending[0].url, feed.playing(0))
        feed.swipeUp()
        assertEquals(trending[1].url, feed.playing(1))
        feed.swipeUp()
        // Position 2 is a full-screen native ad, so the third video sits at position 3.
        assertTrue(feed.findViewHolderForAdapterPosition(2) is PreviewAdapter.ViewFullNative)
        feed.swipeUp()
        assertEquals(trending[2].url, feed.playing(3))

        feed.row(3).findViewById<View>(R.id.lyt_like)!!.performClick()
        // getDataFavorite starts the load into favoriteData, which is then polled until it is
        // filled.
        val favourites = ViewModelProvider(preview)[MainViewModel::class.java].apply { getDataFavorite() }.favoriteData
        AppStart.until { favourites.value.isNotEmpty() }
        assertEquals(listOf(trending[2].url), favourites.value.map { it.url })
        feed.row(3).findViewById<View>(R.id.btnTryFilter)!!.performClick()
        val tried = preview.nextScreen()
        assertEquals(PlayFilterActivity::class.java.name, tried.component!!.className)
        // The extra holds the model as JSON, and decoding it with Gson checks that the liked video
        // is the one passed on.
        assertEquals(trending[2].url, Gson().fromJson(tried.getStringExtra("EXTRA_FILTER_MODEL"), FilterModel::class.java).url)
    }

    @Test
    fun thePlayingRowDraggedAwayAndBackIsNotCoveredAgainByTheLoadingOverlay() {
        val feed = openFeed(AppStart.launch() as MainActivity, videos(10)).feed
        val loading = { feed.row(0).findViewById<View>(R.id.layoutLoading)!!.isShown }
        AppStart.until { !loading() }
        // One drag several rows down and back, the finger never lifted: the row is bound anew.
        feed.scrollBy(0, feed.height * 5)
        // The drag back to row 0 comes without a settle in between, while that row's video has
        // already played.
        feed.scrollBy(0, -feed.height * 5)
        AppStart.run(1000)
        assertFalse(loading())
    }

    @Test
    fun pagesAreOffsetsIntoTheListWithAnAdThirdAndEndWithTheList() = runBlocking {
        val source = ListVideoPagingSource(videos(45))
        // A Refresh with a null key starts at offset 0 with load size 30: 30 videos plus one ad
        // make 31 rows, the next key is offset 30, and there is no previous page.
        val first = source.load(LoadParams.Refresh(null, 30, false)) as LoadResult.Page
        assertEquals(listOf(null, 30, 31), listOf(first.prevKey, first.nextKey, first.data.size))
        // The ad row has an empty id and comes third, after videos 0 and 1.
        assertEquals(listOf("0", "1", "", "2"), first.data.take(4).map { it.id })
        assertTrue(first.data[2].isAds)
        // An Append at key 40 asks for 10 but only videos 40 to 44 remain: the ad still goes
        // third, the null next key ends the list, and the previous key is 40 - 10 = 30.
        val last = source.load(LoadParams.Append(40, 10, false)) as LoadResult.Page
        assertEquals(listOf(30, null), listOf(last.prevKey, last.nextKey))
        assertEquals(listOf("40", "41", "", "42", "43", "44"), last.data.map { it.id })
        // With only two videos there is no third slot, so no ad row is added.
        val short = ListVideoPagingSource(videos(2)).load(LoadParams.Refresh(null, 30, false)) as LoadResult.Page
        assertEquals(listOf(listOf("0", "1"), null), listOf(short.data.map { it.id }, short.nextKey))
    }

    @Test
    fun eachPageShowsItsAdAsAFullScreenNativeAndEveryVideoInTurn() {
        val feed = openFeed(AppStart.launch() as MainActivity, videos(45)).feed
        // Scrolled to the end until the last page is in.
        val rows = AppStart.await {
            // Scrolling to the last row makes the next pages load; the snapshot is read again
            // until its last item is video 44.
            feed.scrollToPosition(feed.adapter!!.itemCount - 1)
            ((feed.adapter as ConcatAdapter).adapters[1] as PreviewAdapter).snapshot().items.takeIf { it.lastOrNull()?.id == "44" }
        }
        assertEquals(videos(45).map { it.id }, rows.filterNot { it.isAds }.map { it.id })
        // The first page's 31 rows plus 2 put the second ad at 33; a 10-video second page adds 11
        // rows, so the third page starts at 42 and its ad sits at 44.
        assertEquals(listOf(2, 33, 44), rows.indices.filter { rows[it].isAds })
        feed.scrollToPosition(33)
        AppStart.run(500)
        assertTrue(feed.findViewHolderForAdapterPosition(33) is PreviewAdapter.ViewFullNative)
    }

    @Test
    fun theSwipeTutorialShowsOnTheFirstFeedOnlyUntilTapped() {
        val main = AppStart.launch() as MainActivity
        // With the TUTORIAL flag false, the next feed opened shows the tutorial.
        DataSaveManager.singleInstance.setBoolean("TUTORIAL", false)
        val tutorial = openFeed(main, videos(1)).findViewById<View>(R.id.ctlTutorial)!!
        assertTrue(tutorial.isShown)
        tutorial.performClick()
        assertFalse(tutorial.isShown)
        // A second feed opened after the tap no longer shows it, so the tap stores the flag.
        assertFalse(openFeed(main, videos(1)).findViewById<View>(R.id.ctlTutorial)!!.isShown)
    }
}

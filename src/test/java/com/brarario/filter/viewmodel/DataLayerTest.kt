/*
 * Exercises MainViewModel and CustomViewModel together with the storage and homepage logic beneath
 * them. View models come from the application's factory through a fresh ViewModelStore, and each
 * test starts with AppStart.online(). Asynchronous results are waited for with until and await,
 * which poll the values the view models expose. The offline test strips the active network's
 * capabilities to show that stored rows still load. The last test builds FilterImpl and
 * MainViewModel directly with a hand-written ApiHelper, so the homepage is assembled from fixed
 * categories.
 */
package com.brarario.filter.viewmodel

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.brarario.filter.AppStart
import com.brarario.filter.AppStart.await
import com.brarario.filter.AppStart.until
import com.brarario.filter.CemApplication
import com.brarario.filter.base.model.StateData
import com.brarario.filter.data.di.DatabaseModule
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.remote.api.ApiHelper
import com.brarario.filter.data.remote.impl.FilterImpl
import com.brarario.filter.data.utils.NetworkHelper
import com.brarario.filter.utils.HOST_ASSETS
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = RuntimeEnvironment.getApplication() as CemApplication
    /**
     * A new ViewModelStore for each test instance, so no view model is carried over between tests.
     */
    private val provider = ViewModelProvider(ViewModelStore(), app.viewModelFactory)

    @Before
    fun connect() = AppStart.online()

    /**
     * A Cats favourite with id 1 in which only the url varies, the key the toggle matches on.
     */
    private fun video(url: String) = FilterModel("1", "Cats", url, nameCategory = "Cats")

    @Test
    fun aFavouriteTogglesByUrlAndCustomFiltersStayOutOfIt() {
        val main = provider[MainViewModel::class.java]
        val custom = provider[CustomViewModel::class.java]
        // The custom list is asked for before the save, so the until below can see the saved row
        // arrive.
        custom.getDataCustom()
        custom.saveFilterToLocal(FilterModel("9", "Mine_9", "https://x/1.mp4", nameCategory = "Mine"))
        until { custom.listCustom.value?.data?.size == 1 }
        main.getDataFavorite()
        // Inserting the same url twice toggles it: the first call adds the favourite and the
        // second removes it.
        main.insertData(video("https://x/1.mp4"))
        assertEquals("https://x/1.mp4", await { main.favoriteData.value.takeIf { it.isNotEmpty() } }.single().url)
        main.insertData(video("https://x/1.mp4"))
        until { main.favoriteData.value.isEmpty() }
        // Removing the favourite leaves the custom filter with the same url in place, so the two
        // lists are kept apart.
        assertEquals(1, custom.listCustom.value!!.data!!.size)
    }

    @Test
    fun storedFavouritesAndCustomFiltersShowOffline() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // An empty NetworkCapabilities removes every capability of the active network, so the
        // device reads as offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val main = provider[MainViewModel::class.java]
        val custom = provider[CustomViewModel::class.java]
        // Both rows are saved before either list is requested, so the reads below find stored data
        // rather than fetched data.
        custom.saveFilterToLocal(FilterModel("9", "Mine_9", "https://x/1.mp4", nameCategory = "Mine"))
        main.insertData(video("https://x/2.mp4"))
        custom.getDataCustom()
        main.getDataFavorite()

        assertEquals("Mine_9", await { custom.listCustom.value?.data?.singleOrNull() }.folder)
        assertEquals("https://x/2.mp4", await { main.favoriteData.value.singleOrNull() }.url)
    }

    @Test
    fun aCustomFilterIsUpsertedByFolderAndDeletedWithItsFiles() {
        val custom = provider[CustomViewModel::class.java]
        custom.getDataCustom()
        // The fifth argument ends up as number_ranks: the edit below passes 6 in that place and
        // reads 6 back.
        custom.saveFilterToLocal(FilterModel("5", "Mine_5", "https://x/a.png", 3, 4, nameCategory = "Mine"))
        // Waiting for a successful state holding the row means the second save meets an existing
        // row instead of racing the first insert.
        until { custom.listCustom.value?.let { it.status == StateData.DataStatus.SUCCESS && it.data!!.isNotEmpty() } == true }
        // Same folder, Mine_5, with a new url, rank count and category. single() below demands one
        // row, so the row is replaced rather than added.
        custom.saveFilterToLocal(FilterModel("5", "Mine_5", "https://x/b.png", 3, 6, nameCategory = "Yours"))
        val edited = await { custom.listCustom.value!!.data!!.single().takeIf { it.nameCategory == "Yours" } }
        // The stored row also comes back marked as custom.
        assertEquals(listOf("https://x/b.png", "6", "true"), listOf(edited.url, "${edited.number_ranks}", "${edited.isCustom}"))

        // A folder named after the filter, with a file in it, so the check can show that deletion
        // removes files as well as the row.
        val folder = File(app.filesDir, "Mine_5").apply { mkdirs(); File(this, "1.png").writeText("png") }
        custom.deleteNameFolder(arrayListOf(edited))
        until { custom.deleteSuccess.value }
        until { custom.listCustom.value!!.data!!.isEmpty() }
        assertFalse(folder.exists())
    }

    @Test
    fun theHomepageGetsTrendingVideoUrlsLikesAndPlaceholders() {
        val db = DatabaseModule().provideDatabase(app)
        val filterImpl = FilterImpl(NetworkHelper(app), db.filterDao(), db.albumDao(), app)
        // Run on another thread and joined, so the favourite is stored before the homepage is
        // built.
        thread { filterImpl.insertData(video("${HOST_ASSETS}RankingFilter/Cats/Videos/2.mp4")) }.join()
        // Supplies two categories: Cats with two videos that carry only ids, and Big Dogs with
        // none. The custom category flow is empty.
        val api = object : ApiHelper {
            override fun getHomepageData() = flowOf(listOf(
                CategoryModel(folder = "Cats", name = "Cats", number_images = 8, number_ranks = 3,
                    videos = listOf(FilterModel("1", "", ""), FilterModel("2", "", ""))),
                CategoryModel(folder = "Big Dogs", name = "Dogs")))

            override fun getCategoryCustom() = emptyFlow<Nothing>()
        }
        val main = MainViewModel_Factory.newInstance(api, filterImpl)
        main.getHomepageData()
        // The homepage leads with a Trending entry, followed by the categories in the order given.
        val (trending, cats, dogs) = await { main.homepageData.value.takeIf { it.isNotEmpty() } }

        assertEquals("Trending", trending.name)
        // Trending carries the same videos as Cats, the only category given any.
        assertEquals(cats.videos, trending.videos)
        // Thumbnails are built as HOST_ASSETS + RankingFilter/<folder>/Images/Image1.png.
        assertEquals("${HOST_ASSETS}RankingFilter/Cats/Images/Image1.png", cats.thumb)
        val (first, second) = cats.videos
        // Each bare video is filled in from its category. The url comes from the folder and the
        // video id, so id 1 gives Videos/1.mp4. Folder and name are copied, along with the counts
        // 8 and 3.
        assertEquals(listOf("${HOST_ASSETS}RankingFilter/Cats/Videos/1.mp4", "Cats", "Cats", "8", "3", "false"),
            listOf(first.url, first.folder, first.nameCategory, "${first.number_images}", "${first.number_ranks}", "${first.isLike}"))
        // The second video's url matches the favourite stored above, so it is marked liked.
        assertTrue(second.isLike)
        // A category with no videos gets one placeholder whose id is "Add new video".
        assertEquals("Add new video", dogs.videos.single().id)
        // The space in "Big Dogs" becomes an underscore in the asset path.
        assertEquals("${HOST_ASSETS}RankingFilter/Big_Dogs/Images/Image1.png", dogs.thumb)
    }
}

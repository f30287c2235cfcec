/*
 * Tests PlayViewModel in three areas: the numbered rank slots, where a filter's image list comes
 * from, and how downloadImages fills the cache and sets downloadSuccess. Hosted image urls use the
 * base url of a local StubContentServer, while custom filters list files from their folder in app
 * storage. The download test chains three calls on one view model: a cache hit, a download left
 * hanging, and a mixed batch with failures.
 */
package com.brarario.filter.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.brarario.filter.AppStart
import com.brarario.filter.CemApplication
import com.brarario.filter.StubContentServer
import com.brarario.filter.data.model.Answer
import com.brarario.filter.data.model.FilterModel
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as CemApplication
    private val viewModel = ViewModelProvider(ViewModelStore(), app.viewModelFactory)[PlayViewModel::class.java]

    @Test
    fun theSlotsAreNumberedFromOneAndTheImagesListedFromTheHostOrTheCustomFolder() {
        // listRank(n) gives Answer 1 through n, and zero gives an empty list.
        assertEquals(listOf(Answer(1), Answer(2), Answer(3)), viewModel.listRank(3))
        assertEquals(emptyList<Answer>(), viewModel.listRank(0))
        // Local image paths point into the cache directory, where downloads are kept.
        assertTrue(viewModel.listImageLocal("Cats", 1)[0].startsWith(app.cacheDir.absolutePath))

        // start() returns the server's base url, which the view model then uses as the host of
        // image urls.
        val host = StubContentServer.start()
        // number_images 2 gives Image1 and Image2, and the space in "Fast Food" becomes an
        // underscore.
        assertEquals((1..2).map { "${host}RankingFilter/Fast_Food/Images/Image$it.png" },
            viewModel.createListImage(FilterModel("1", "Fast Food", "", number_images = 2)))

        val folder = File(app.filesDir, "Mine_5").apply { mkdirs() }
        val files = listOf("1.png", "2.png").map { File(folder, it).apply { writeText("png") }.path }
        // A custom filter lists the files actually in its folder, two here, regardless of
        // number_images 9. Their order is not fixed, hence the sort.
        assertEquals(files, viewModel.createListImage(FilterModel("5", "Mine_5", "", number_images = 9, isCustom = true)).sorted())
        assertEquals(emptyList<String>(), viewModel.createListImage(null))
    }

    @Test
    fun aFullCacheSkipsTheDownloadAndAnyFailedImageFailsIt() {
        val host = StubContentServer.start()
        // Both file names are already cached under Cats, so success is set straight away without
        // waiting on the urls.
        val cached = File(app.cacheDir, "Cats").apply { mkdirs() }
        listOf("Image1.png", "Image2.png").forEach { File(cached, it).writeText("cached") }
        viewModel.downloadImages("Cats", listOf("http://127.0.0.1:1/Image1.png", "http://127.0.0.1:1/Image2.png"))
        assertTrue(viewModel.downloadSuccess.value)

        // The earlier success is not reported while new images are on their way (from a server that never answers).
        ServerSocket(0).use { silent ->
            viewModel.downloadImages("Food", listOf("http://127.0.0.1:${silent.localPort}/Image1.png"))
            assertFalse(viewModel.downloadSuccess.value)
        }

        val images = "${host}RankingFilter/Fast_Food/Images/"
        // Of the three, only Image3 ends up in the cache: Image9 and the port-1 url both fail.
        viewModel.downloadImages("Food", listOf("${images}Image9.png", "http://127.0.0.1:1/Image2.png", "${images}Image3.png"))
        // Waits for the first file to appear, then runs 200 ms more so the failing requests finish
        // before the checks.
        AppStart.until { File(app.cacheDir, "Food").list()?.isNotEmpty() == true }
        AppStart.run(200)
        // One failed image is enough to leave downloadSuccess false.
        assertFalse(viewModel.downloadSuccess.value)
        assertEquals(listOf("Image3.png"), File(app.cacheDir, "Food").list()!!.toList())
        // Downloads into Food leave the Cats cache untouched.
        assertEquals("cached", File(cached, "Image1.png").readText())
    }
}

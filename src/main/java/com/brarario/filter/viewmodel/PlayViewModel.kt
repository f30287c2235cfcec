/*
 * Builds image path lists for a ranking screen, downloads remote images into a per-folder cache
 * directory, and adds an audio track to a video through an ffmpeg command. createListImage returns
 * either the absolute paths of files in a custom folder or numbered remote URLs, and
 * listImageLocal returns the matching cache paths. downloadImages fetches a URL list into that
 * cache and publishes the outcome through downloadSuccess, the one piece of shared state.
 * addMusicToVideo wraps the callback-based editor in a suspend function that resolves to a Result.
 */
package com.brarario.filter.viewmodel

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brarario.filter.base.BaseViewModel
import com.brarario.filter.data.model.Answer
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.remote.api.ApiHelper
import com.brarario.filter.data.remote.impl.FilterImpl
import com.brarario.filter.utils.fileExist
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.brarario.filter.utils.HOST_FILTERS
import okhttp3.OkHttpClient
import okhttp3.Request

@HiltViewModel
class PlayViewModel @Inject constructor(
    private val apiHelper: ApiHelper,
    private val filterImpl: FilterImpl
) : BaseViewModel() {
    /**
     * Reads false while a download run is in progress and after a failed run, and true once the
     * cache check passes or every URL has been saved.
     */
    private val _downloadSuccess = MutableStateFlow(false)
    val downloadSuccess: StateFlow<Boolean> = _downloadSuccess
    /**
     * Produces `to` entries numbered from 1 with a null second field, so to = 3 gives (1, null),
     * (2, null), (3, null); zero or a negative value gives an empty list.
     */
    fun listRank(to: Int): ArrayList<Answer> {
        val list = arrayListOf<Answer>()
        var number = 0
        for (i in 0 until to) {
            number++
            val item = Answer(number, null)
            list.add(item)
        }
        return list
    }

    fun createListImage(filterModel: FilterModel?): ArrayList<String> {
        if (filterModel == null) {
            return arrayListOf()
        }
        val listImage = arrayListOf<String>()
        val folderContain = filterModel.folder ?: ""
        // Only an explicit true takes the local branch; false and null both build remote URLs.
        if (filterModel.isCustom == true) {
            val path = "${filterImpl.getPathFileCustom()}/$folderContain"
            if (File(path).isDirectory) {
                // listFiles returns null when the path cannot be listed, which leaves the list
                // empty; the File API does not promise any order for the entries it returns.
                File(path).listFiles()?.apply {
                    for (i in indices) {
                        getOrNull(i)?.let { listImage.add(it.absolutePath) }
                    }
                }
            }
        } else {
            // Spaces become underscores only in the URL, so "My Filter" maps to
            // .../My_Filter/Images/, while the custom branch keeps the raw folder name.
            val folder = if (folderContain.contains(" ")) {
                folderContain.replace(" ", "_")
            } else {
                folderContain
            }
            val link =
                "${HOST_FILTERS}RankingFilter/${folder}/Images/"
            // With number_images = 2 this yields .../Images/Image1.png and .../Images/Image2.png;
            // zero yields an empty list.
            for (i in 0 until filterModel.number_images) {
                val numberImage = i + 1
                val imageLink = link + "Image" + "$numberImage.png"
                listImage.add(imageLink)
            }
        }
        return listImage
    }


    /**
     * The names repeat the last URL segment that downloadImages saves under, so folder must be the
     * same value passed there for these paths to point at downloaded files.
     */
    fun listImageLocal(folder: String, totalImage: Int): ArrayList<String> {
        val listImage = arrayListOf<String>()
        val link = "${filterImpl.getCacheFile()}/" + folder + "/"
        for (i in 0 until totalImage) {
            val numberImage = i + 1
            val imageLink = link + "Image" + "$numberImage.png"
            listImage.add(imageLink)
        }
        return listImage
    }

    /**
     * Counts every entry in the folder and needs an exact match, so 5 files for 5 URLs skips the
     * download, while 4 or 6 files trigger a new one.
     */
    private fun checkFileExitsAndEnoughSize(folder: String, sizeFile: Int): Boolean {
        return if (fileExist("${filterImpl.getCacheFile()}/$folder")) {
            val size = File("${filterImpl.getCacheFile()}/$folder").listFiles()?.size ?: 0
            size == sizeFile
        } else false
    }

    fun downloadImages(folder: String, imageUrls: List<String>) {
        // Reset first, so an earlier success is not reported for these images.
        _downloadSuccess.value = false
        // Captured by the coroutine; any failing URL clears it, but the remaining URLs are still
        // attempted.
        var isAllDownloadsSuccessful = true
        val client = OkHttpClient()
        try {
            viewModelScope.launch {
                // A complete cache reports success at once without touching the network.
                if (checkFileExitsAndEnoughSize(folder, imageUrls.size)) {
                    _downloadSuccess.value = true
                } else {
                    withContext(Dispatchers.IO) {
                        imageUrls.forEach { url ->
                            try {
                                val request = Request.Builder().url(url).build()
                                val response = client.newCall(request).execute()
                                if (!response.isSuccessful) {
                                    println("HTTP Error: ${response.code} for $url")
                                    Log.d(
                                        "TAG123",
                                        "downloadImages2: ${response.code} for $url\""
                                    )
                                    isAllDownloadsSuccessful = false
                                    response.close()
                                    // Leaves only this URL's lambda and moves on to the next URL;
                                    // it does not stop the loop.
                                    return@forEach
                                }
                                val inputStream = response.body.byteStream()
                                // The file is named after the last URL segment, so two URLs with
                                // the same final segment overwrite each other in the folder.
                                val fileName = url.substringAfterLast("/")
                                val directory = File(filterImpl.getCacheFile(), folder)
                                if (!directory.exists()) {
                                    directory.mkdirs()
                                }
                                val file = File(directory, fileName)
                                file.outputStream().use { output ->
                                    inputStream.copyTo(output)
                                }
                                response.close()
                                // A zero-length file counts as a failure, even though the HTTP
                                // response succeeded.
                                if (file.exists() && file.length() > 0) {
                                    Log.d("TAG123", "downloadImages: ")
                                    println("Image downloaded successfully: ${file.absolutePath}")
                                } else {
                                    Log.d("TAG123", "downloadImages1: ${url}")

                                    println("Image download failed (file issue): $url")
                                    isAllDownloadsSuccessful = false
                                }
                            } catch (e: Exception) {
                                // Exceptions are handled per URL, so one network or I/O error
                                // marks the run as failed without aborting the other downloads.
                                e.printStackTrace()
                                Log.d(
                                    "TAG123",
                                    "downloadImages3: ${e.message}\""
                                )

                                isAllDownloadsSuccessful = false
                            }
                        }
                        // Published from the IO dispatcher; assigning a StateFlow value is allowed
                        // from any thread.
                        _downloadSuccess.value = isAllDownloadsSuccessful
                    }
                }
            }
        } catch (e: Exception) {
            // This only sees exceptions thrown while launching; errors inside the coroutine are
            // handled in the per-URL catch.
            e.printStackTrace()
        }
    }

    /**
     * The audio is looped without end, the video stream is copied unchanged, and -shortest stops
     * the output when the video ends, so the result has the length of the video.
     */
    suspend fun addMusicToVideo(
        audioPath: String?,
        videoPath: String?,
        outputPath: String?
    ): Result<String?> {
        return suspendCancellableCoroutine { continuation ->
            val cmd = arrayOf(
                "-i", "$videoPath",                  // Video đầu vào
                "-stream_loop", "-1",                // Lặp lại audio vô hạn
                "-i", "$audioPath",                  // Audio đầu vào
                "-c:v", "copy",                      // Copy video codec
                "-shortest",                         // Kết thúc khi video kết thúc
                "-map", "0:v", "-map", "1:a",        // Ghép video và audio
                "-y", "$outputPath"                  // Ghi đè file đầu ra
            ).joinToString(" ")
            try {
                EpEditor.execCmd(cmd, 1000000L, object : OnEditorListener {
                    override fun onSuccess() {
                        // On success the input video file is deleted, so callers must use the
                        // returned outputPath and must not reuse videoPath.
                        videoPath?.apply {
                            File(this).delete()
                        }
                        // The isActive checks stop a cancelled or already-resumed continuation
                        // from being resumed a second time, which would throw.
                        if (continuation.isActive) {
                            continuation.resume(Result.success(outputPath))
                        }
                        Log.d("FFmpeg", "onSuccess: ")
                    }

                    override fun onFailure() {
                        Log.d("FFmpeg", "onFailure: ")
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(Throwable("onFailure")))
                        }
                    }

                    override fun onProgress(progress: Float) {
                        Log.d("FFmpeg", "onProgress: $progress")
                    }
                })
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(Throwable(e.message.toString())))
                }
                e.printStackTrace()
            }
        }
    }
}

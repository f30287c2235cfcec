/*
 * Downloads the file at one fixed URL into a folder the caller gives, and reports the outcome once
 * through DownloadListener. downloadFile enqueues an asynchronous OkHttp request. A network
 * failure, a non-success status or an IOException while writing yields (false, null), and a
 * completed copy yields (true, path). OkHttp runs these callbacks on its own background thread, so
 * the listener must switch threads itself before touching views.
 */
package com.brarario.filter.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloader(
    private val gifUrl: String,
    private val listener: DownloadListener
) {
    interface DownloadListener {
        fun onDownloadComplete(success: Boolean, filePath: String?)
    }

    fun downloadFile(folderPath: String) {
        // A new client is built on every call, so no connection pool or cache is shared between
        // downloads.
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(gifUrl)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadComplete(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The unread response is closed so that its connection is released before
                    // failure is reported.
                    response.close()
                    listener.onDownloadComplete(false, null)
                    return
                }
                try {
                    val fileName = gifUrl.getFileNameFromUrl()
                    // Plain concatenation adds no separator, so folderPath must end with one:
                    // "/data/gifs/" and "a.gif" give "/data/gifs/a.gif", but "/data/gifs" would
                    // give "/data/gifsa.gif".
                    val filePath = folderPath+fileName

                    val file = File(filePath)
                    // Creates any missing folders so that FileOutputStream can open the target,
                    // which replaces a file already there.
                    file.parentFile?.mkdirs()
                    response.body!!.byteStream().use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }

                    listener.onDownloadComplete(true, filePath)

                } catch (e: IOException) {
                    e.printStackTrace()
                    listener.onDownloadComplete(false, null)
                }
            }
        })
    }
}

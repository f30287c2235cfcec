/*
 * Prepares paths in app-private storage and joins a video file with an audio track into an MP4.
 * Raw resources are copied to storage once and then reused, while the output and watermark folders
 * are wiped each time a path is requested. addAudioToVideo reads samples through MediaExtractor
 * and writes them with MediaMuxer. writeVideo must run before writeAudio, because it records the
 * last video timestamp in the shared videoEndTimeUs, which writeAudio uses as its cut-off.
 */
package com.brarario.filter.utils

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.util.Log
import com.brarario.filter.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Streams the raw resource into outputFile and replaces its previous content; the use blocks close
 * both streams even if the copy throws.
 */
@Throws(FileNotFoundException::class)
fun copyRawToFile(rawResId: Int, outputFile: File, context: Context) {
    val inputStream = context.resources.openRawResource(rawResId)
    val outputStream = FileOutputStream(outputFile)
    inputStream.use { input ->
        outputStream.use { output ->
            input.copyTo(output)
        }
    }
}

var isRecordingAudio = true
/**
 * Holds the presentation time, in microseconds, of the last video sample written by writeVideo. It
 * persists between calls and is overwritten on each run.
 */
var videoEndTimeUs = 0L

@Throws(FileNotFoundException::class)
fun getAudioPath(context: Context): String {
    val pathFile =
        File(context.filesDir.absolutePath, "Cache")
    if (!pathFile.exists()) pathFile.mkdirs()
    val file = File(pathFile, "audio.aac")
    // The copy runs only when the file is missing, so later calls return the existing file
    // unchanged.
    if (!file.exists()) copyRawToFile(R.raw.audio, file, context)

    return file.absolutePath
}

fun getOutPutPath(context: Context): String {
    val pathFile =
        File(context.filesDir.absolutePath, "Output")
    // Deleting and recreating the folder removes any earlier out.mp4, so each call returns a path
    // to a file that does not exist yet.
    if (pathFile.exists()) pathFile.deleteRecursively()
    if (!pathFile.exists()) pathFile.mkdirs()
    val file = File(pathFile, "out.mp4")

    return file.absolutePath
}

fun getOutPutWaterMark(context: Context): String {
    val pathFile =
        File(context.filesDir.absolutePath, "WaterMark")
    if (pathFile.exists()) pathFile.deleteRecursively()
    if (!pathFile.exists()) pathFile.mkdirs()
    val file = File(pathFile, "mark.mp4")

    return file.absolutePath
}


/**
 * Muxes the first video track of videoPath with the first audio track of audioPath into an MP4,
 * trimming audio to the video's length. On success it invokes the callback and then deletes
 * videoPath. On failure it logs and releases the extractors, and the callback is not called.
 */
fun addAudioToVideo(
    context: Context,
    videoPath: String,
    audioPath: Uri, // Asset hoặc file local
    outputPath: String,
    callbackSuccess: (String) -> Unit
) {
    // Both extractors are created before the try block so the catch can release them when any
    // later step fails, including a missing track.
    val videoExtractor = MediaExtractor()
    val audioExtractor = MediaExtractor()
    try {
        // Đọc video
        videoExtractor.setDataSource(videoPath)
        // Đọc audio từ File
        audioExtractor.setDataSource(context, audioPath, null)

        val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // Lấy track video
        val videoTrackIndex = getTrackIndex(videoExtractor, "video/")
        videoExtractor.selectTrack(videoTrackIndex)
        val videoFormat = videoExtractor.getTrackFormat(videoTrackIndex)
        // Tracks must be added before muxer.start. addTrack returns the muxer's own track index,
        // which is used for writing and can differ from the extractor's index.
        val videoTrack = muxer.addTrack(videoFormat)

        // Lấy track audio
        val audioTrackIndex = getTrackIndex(audioExtractor, "audio/")
        audioExtractor.selectTrack(audioTrackIndex)
        val audioFormat = audioExtractor.getTrackFormat(audioTrackIndex)
        Log.d("TAG000", "addAudioToVideo: ${audioFormat.getString(MediaFormat.KEY_MIME)}")
        val audioTrack = muxer.addTrack(audioFormat)

        // Bắt đầu ghi dữ liệu
        muxer.start()
        writeVideo(videoExtractor, muxer, videoTrack)
        writeAudio(audioExtractor, muxer, audioTrack)

        // Kết thúc
        muxer.stop()
        muxer.release()
        videoExtractor.release()
        audioExtractor.release()
        println("Audio đã được thêm vào video!")
        callbackSuccess.invoke(outputPath)
        deleteFileFromPath(videoPath)
    } catch (e: Exception) {
        Log.d("TAG000", "addAudioToVideo: ${e.message}")
        e.printStackTrace()
        videoExtractor.release()
        audioExtractor.release()
    }

}

fun copyRawResourceToCache(context: Context, resourceId: Int, fileName: String): String {
    val inputStream: InputStream = context.resources.openRawResource(resourceId)
    val cacheFile = File(context.cacheDir, fileName)

    // A non-empty cached file is reused as it is; an empty one, for example from an interrupted
    // copy, is written again.
    if (cacheFile.exists() && cacheFile.length() > 0L) {
        inputStream.close()
        return cacheFile.absolutePath
    }

    inputStream.use { input ->
        cacheFile.outputStream().use { output ->
            input.copyTo(output)
        }
    }
    return cacheFile.absolutePath
}

private fun getTrackIndex(extractor: MediaExtractor, mimePrefix: String): Int {
    // Returns the first track whose MIME type starts with the prefix; for example, "video/avc"
    // matches "video/". A track without a MIME type is compared as an empty string and never
    // matches. When nothing matches, the exception ends addAudioToVideo through its catch.
    for (i in 0 until extractor.trackCount) {
        val format = extractor.getTrackFormat(i)
        if ((format.getString(MediaFormat.KEY_MIME) ?: "").startsWith(mimePrefix)) {
            return i
        }
    }
    throw IllegalArgumentException("Không tìm thấy track $mimePrefix")
}

private fun writeVideo(extractor: MediaExtractor, muxer: MediaMuxer, trackIndex: Int) {
    val buffer = ByteBuffer.wrap(ByteArray(1024 * 1024)) // 1MB buffer
    val bufferInfo = MediaCodec.BufferInfo()
    while (true) {
        // readSampleData returns a negative size at the end of the stream, which ends the loop.
        // The single buffer is reused for every sample because each sample is written before the
        // next read.
        bufferInfo.size = extractor.readSampleData(buffer, 0)
        if (bufferInfo.size < 0) break
        Log.d("TAG000", "writeSampleData: time ${extractor.sampleTime}")
        bufferInfo.presentationTimeUs = extractor.sampleTime
        bufferInfo.offset = 0
        bufferInfo.flags = extractor.sampleFlags
        videoEndTimeUs = bufferInfo.presentationTimeUs
        muxer.writeSampleData(trackIndex, buffer, bufferInfo)
        extractor.advance()
    }
}

private fun writeAudio(extractor: MediaExtractor, muxer: MediaMuxer, trackIndex: Int) {
    val buffer = ByteBuffer.wrap(ByteArray(1024 * 1024)) // 1MB buffer
    val bufferInfo = MediaCodec.BufferInfo()
    while (true) {
        bufferInfo.size = extractor.readSampleData(buffer, 0)
        if (bufferInfo.size < 0) break
        Log.d("TAG000", "writeSampleData: time ${extractor.sampleTime}")
        bufferInfo.presentationTimeUs = extractor.sampleTime
        bufferInfo.offset = 0
        bufferInfo.flags = extractor.sampleFlags
        // Stops at the first audio sample past the last video timestamp. With videoEndTimeUs at
        // 5,000,000, a sample at 5,023,000 ends the loop, so audio longer than the video is cut
        // off, while shorter audio simply ends early.
        if (bufferInfo.presentationTimeUs > videoEndTimeUs) break
        muxer.writeSampleData(trackIndex, buffer, bufferInfo)
        extractor.advance()
    }
}

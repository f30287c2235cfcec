/*
 * Records the device screen and microphone to a video file in the public Downloads folder using
 * MediaProjection. Calls go in order: startRequestRecord opens the system consent screen, and the
 * caller passes that activity result's code and data to startRecord. startRecord gets the
 * projection, prepares a MediaRecorder, mirrors the screen into the recorder's surface through a
 * virtual display, and starts recording. finishRecord stops the recorder and releases the
 * recorder, the display and the projection. These three objects are fields shared by all of these
 * calls.
 */
package com.brarario.filter.record

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Environment
import android.util.DisplayMetrics
import java.io.File

class RecordHelper(private val activity: Activity, private val metrics: DisplayMetrics) {

  var mediaProjectionManager: MediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
  private var virtualDisplay: VirtualDisplay? = null
  /**
   * Set only in initMediaRecorder, so finishRecord throws if startRecord has not run first.
   */
  private lateinit var mediaRecorder: MediaRecorder
  private var mediaProjection: MediaProjection? = null

  fun startRequestRecord(requestCode: Int) {
    activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode)
  }

  fun startRecord(intent: Intent, resutCode: Int) {
    // An existing projection is reused; only finishRecord clears it.
    if(null == mediaProjection)
      mediaProjection = mediaProjectionManager.getMediaProjection(resutCode, intent)
    // The recorder must be prepared before its surface is passed to the virtual display, and
    // start() comes only once frames can reach it. A recorder that failed to prepare is not started.
    if (!initMediaRecorder()) return
    virtualDisplay = getVirtualDisplay()
    mediaRecorder.start()
  }

  /**
   * Returns false if any setup step or prepare() throws, after printing the stack trace.
   */
  private fun initMediaRecorder(): Boolean {
    try {
      mediaRecorder = MediaRecorder()
      // MediaRecorder needs sources before the output format and encoders after it, so reordering
      // these calls makes them throw.
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
      mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
      // The name is fixed, so each recording overwrites the previous file.
      val videoFile = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
       "/qqqvideo" + ".mp4"
      )
      mediaRecorder.setOutputFile(videoFile.absolutePath)
      val profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
      // Matches the virtual display size, so frames fill the video without scaling.
      mediaRecorder.setVideoSize(metrics.widthPixels, metrics.heightPixels)
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
      mediaRecorder.setVideoEncodingBitRate(3000000)
      // Frame rate and bitrate come from the device's high-quality camcorder profile.
      mediaRecorder.setVideoFrameRate(profile.videoFrameRate)
      mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
      mediaRecorder.prepare()
      return true
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }
  }

  /**
   * Returns null when there is no projection. AUTO_MIRROR copies the default display into the
   * recorder's surface.
   */
  private fun getVirtualDisplay(): VirtualDisplay? {
    return mediaProjection?.createVirtualDisplay(
      "VIRTUAL_DISPLAY_NAME",
        metrics.widthPixels, metrics.heightPixels,
        metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
      mediaRecorder.surface, null, null)
  }

  /**
   * The recorder stops first so the file is finished before its input surface goes away. Clearing
   * the projection makes the next startRecord request a new one.
   */
  fun finishRecord() {
    mediaRecorder.stop()
    mediaRecorder.reset()
    mediaRecorder.release()
    virtualDisplay?.release()
    virtualDisplay = null
    mediaProjection?.stop()
    mediaProjection = null
  }
}

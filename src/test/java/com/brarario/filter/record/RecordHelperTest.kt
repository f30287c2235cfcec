/*
 * Checks that RecordHelper starts its MediaRecorder only once the device has a camcorder profile
 * and the screen-capture permission has been requested, and that it then records at the screen's
 * size with that profile's frame rate and bit rate. The private mediaRecorder field is read by
 * reflection through a lambda, so each check sees whatever recorder the field holds at that
 * moment. The order matters: the first startRecord runs before any camera is registered, and its
 * refusal is the baseline for the later successful start.
 */
package com.brarario.filter.record

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaRecorder

@RunWith(RobolectricTestRunner::class)
class RecordHelperTest {

    @Test
    fun recordsTheScreenAfterThePermissionRequest() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = RecordHelper(activity, activity.resources.displayMetrics)
        // If the field is renamed, this lambda throws NoSuchFieldException instead of failing an
        // assertion.
        val recorder = { RecordHelper::class.java.getDeclaredField("mediaRecorder").apply { isAccessible = true }.get(helper) as MediaRecorder }

        // With no camera there is no camcorder profile: the recorder can't be set up and is not started.
        helper.startRecord(Intent(), Activity.RESULT_OK)
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder()).state)

        // The device: a back camera whose high-quality profile runs at 24 fps.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // Only the bit rate 9000000 and the frame rate 24 from this profile are asserted below;
        // its 1920x1080 size is not used, because the video size comes from the display metrics.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
            ShadowCamcorderProfile.createProfile(0, 0, 0, 0, 9000000, 24, 1920, 1080, 0, 0, 0, 0))
        helper.startRequestRecord(7)
        // startRequestRecord must launch an activity for result with the caller's request code,
        // here 7.
        assertEquals(7, shadowOf(activity).nextStartedActivityForResult.requestCode)
        helper.startRecord(Intent(), Activity.RESULT_OK)

        val shadow = shadowOf(recorder())
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.state)
        // The video has the size of the screen that the virtual display mirrors.
        val metrics = activity.resources.displayMetrics
        assertEquals(listOf(metrics.widthPixels, metrics.heightPixels, 24, 9000000),
            listOf(shadow.videoWidth, shadow.videoHeight, shadow.videoFrameRate, shadow.videoEncodingBitRate))
        // Only the name after the last slash is compared, so the test does not depend on the
        // directory the helper writes to.
        assertEquals("qqqvideo.mp4", shadow.outputPath.substringAfterLast('/'))
        helper.finishRecord()
        // finishRecord releases the recorder instead of only stopping it, which leaves the shadow
        // in STATE_RELEASED.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.state)
    }
}

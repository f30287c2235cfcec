/*
 * Checks how camera frames become face boxes on a GraphicOverlay laid out at 300x600. A recording
 * PositionImage collects every placed box and counts frames without a face. runFrames draws the
 * overlay onto a bitmap canvas over and over until a condition holds, because boxes are reported
 * while drawing. The first test runs CameraManager over the scene StandInCamera provides, then a
 * blank scene, then the back lens. The second draws one FaceContourGraphic directly for each lens.
 */
package com.example.cameravideo.camerax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import com.brarario.filter.AppStart
import com.example.cameravideo.face_detection.FaceContourGraphic
import com.google.mlkit.vision.face.Face
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraManagerTest {

    /**
     * Every box lat reports, in order; yaw, pitch and roll are not kept.
     */
    private val placed = mutableListOf<RectF>()
    private var notDetected = 0
    private val positions = object : GraphicOverlay.PositionImage {
        override fun lat(rect: RectF, yaw: Float, pitch: Float, roll: Float) {
            placed.add(rect)
        }

        override fun notDetectFace() {
            notDetected++
        }
    }

    /**
     * Laid out by hand because it is never attached to a window. Its size sets the scale applied
     * to boxes.
     */
    private fun overlay(activity: ComponentActivity) = GraphicOverlay(activity, null).apply {
        layout(0, 0, 300, 600)
        callback = positions
    }

    @After
    fun showTheDefaultScene() {
        // StandInCamera.scene is static and shared between tests, so null restores the default
        // scene after each one.
        StandInCamera.scene = null
    }

    /** Lets camera frames through and draws the overlay as the screen would, until [done]. */
    private fun runFrames(overlay: GraphicOverlay, done: () -> Boolean) {
        val canvas = Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888))
        // Each pass of until draws once, then checks done.
        AppStart.until { overlay.draw(canvas).let { done() } }
    }

    @Test
    fun cameraFramesPlaceTheFaceOnTheOverlayOrReportNone() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val overlay = overlay(activity)
        val manager = CameraManager(activity, PreviewView(activity), activity, overlay)
        var frames = 0

        manager.startCamera { frames++ }
        // The stand-in camera's head, 80,80-160,180 of a 240x320 frame, scaled by 1.875 and
        // shifted 75 px left onto the 300x600 overlay.
        runFrames(overlay) { placed.isNotEmpty() }
        // Worked: x is 80·1.875−75 = 75 and 160·1.875−75 = 225, and y is 80·1.875 = 150 and
        // 180·1.875 = 337.5. The box is centred, so mirroring it across the 300 px width leaves it
        // unchanged.
        assertEquals(RectF(75f, 150f, 225f, 337.5f), placed.last())
        assertTrue(frames > 0)

        // An all-zero pixel array gives a blank 240x320 scene with no face, so frames report none.
        StandInCamera.scene = Bitmap.createBitmap(IntArray(240 * 320), 240, 320, Bitmap.Config.ARGB_8888)
        notDetected = 0
        runFrames(overlay) { notDetected > 0 }

        // Switching from the starting lens gives the back one. The overlay only learns the new
        // lens once frames arrive, hence the wait before the last check.
        manager.changeCameraSelector { }
        assertEquals(CameraSelector.LENS_FACING_BACK, manager.getCameraSelectorOption())
        StandInCamera.scene = null
        placed.clear()
        runFrames(overlay) { placed.isNotEmpty() }
        assertEquals(CameraSelector.LENS_FACING_BACK, overlay.cameraSelector)
    }

    @Test
    fun theFaceBoxIsScaledToFillTheOverlayAndMirroredForTheFrontCamera() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val overlay = overlay(activity)
        // A 200x200 image on the 300x600 overlay: scaled by 3, 150 px cut off on each side.
        val graphic = FaceContourGraphic(overlay, Face(Rect(20, 40, 80, 100)), Rect(0, 0, 200, 200))
        val canvas = Canvas()

        overlay.cameraSelector = CameraSelector.LENS_FACING_BACK
        graphic.draw(canvas, activity, positions)
        overlay.cameraSelector = CameraSelector.LENS_FACING_FRONT
        graphic.draw(canvas, activity, positions)

        // Back lens: x is 20·3−150 = −90 and 80·3−150 = 90, and y is 40·3 = 120 and 100·3 = 300.
        // Front lens: the box is mirrored across the 300 px width, giving 300−90 = 210 and 300+90
        // = 390.
        assertEquals(listOf(RectF(-90f, 120f, 90f, 300f), RectF(210f, 120f, 390f, 300f)), placed)
    }
}

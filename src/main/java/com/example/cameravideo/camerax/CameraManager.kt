/*
 * Owns the CameraX setup for one screen. startCamera fetches the ProcessCameraProvider
 * asynchronously, then bindCameraUseCases binds a preview and a face-detection analysis to the
 * lifecycle. A lens switch stops the current processor and rebinds from scratch with a new one.
 * The torch toggle works through the bound Camera, which is set only while a real camera is bound.
 */
package com.example.cameravideo.camerax

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.example.cameravideo.face_detection.FaceContourDetectionProcessor
import java.util.concurrent.Executors

/**
 * Shows the camera in [finderView] and runs face detection on its frames into [graphicOverlay],
 * both bound to [lifecycleOwner]. The front camera is used first.
 */
class CameraManager(
    private val context: Context,
    private val finderView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val graphicOverlay: GraphicOverlay
) {

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var processor: FaceContourDetectionProcessor? = null
    private var standInCamera: StandInCamera? = null
    /**
     * A single thread runs every analyze call, so frames are analysed one at a time.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    private var cameraSelectorOption = CameraSelector.LENS_FACING_FRONT

    init {
        // A TextureView preview, which View.draw captures, so that ViewRecorder records the camera.
        finderView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
    }

    /** [callbackDetect] gets every analysed frame. */
    fun startCamera(callbackDetect: (Bitmap) -> Unit) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // Runs on the main executor once the provider is ready. Until then bindCameraUseCases
            // returns early, so a lens switch before this point only flips the option.
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases(callbackDetect)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindCameraUseCases(callbackDetect: (Bitmap) -> Unit) {
        val provider = cameraProvider ?: return
        val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraSelectorOption).build()
        val preview = Preview.Builder().build()
        preview.surfaceProvider = finderView.surfaceProvider
        // Each bind builds a fresh processor that carries the current lens option.
        val faceProcessor = FaceContourDetectionProcessor(graphicOverlay, callbackDetect, cameraSelectorOption)
        processor = faceProcessor
        // Only the newest frame is kept while another is being analysed, and frames arrive upright
        // in RGBA, the format BaseImageAnalyzer reads.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setOutputImageRotationEnabled(true)
            .build()
        imageAnalysis.setAnalyzer(cameraExecutor, faceProcessor)
        // Clears earlier bindings, so a rebind after a lens switch does not leave the old use
        // cases attached.
        provider.unbindAll()
        if (provider.hasCamera(cameraSelector)) {
            camera = provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
        } else {
            // With no camera for this lens nothing is bound and camera stays null; the processor
            // and the executor go to a StandInCamera instead.
            standInCamera = StandInCamera(lifecycleOwner, cameraExecutor, faceProcessor)
        }
    }

    fun changeCameraSelector(callbackDetect: (Bitmap) -> Unit) {
        processor?.stop()
        standInCamera?.stop()
        // Clearing camera makes onOffFlash do nothing until a real camera is bound again.
        camera = null
        cameraSelectorOption = if (cameraSelectorOption == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        bindCameraUseCases(callbackDetect)
    }

    fun onOffFlash() {
        // Toggles the torch: any state other than ON, including no value yet, turns it on.
        camera?.let { it.cameraControl.enableTorch(it.cameraInfo.torchState.value != TorchState.ON) }
    }

    fun getCameraSelectorOption(): Int = cameraSelectorOption
}

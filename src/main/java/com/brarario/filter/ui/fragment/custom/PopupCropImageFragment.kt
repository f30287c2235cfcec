/*
 * Shows a full-screen popup that loads a local image file into a crop view and hands the cropped
 * image's file path to a listener. newInstance stores the path in the arguments and attaches the
 * listener before showing the popup. getData reads the path back into urlPreview, and initView
 * starts loading it. Pressing choose starts an asynchronous crop whose result arrives in
 * onCropImageComplete, which passes the path on and dismisses. Cancel dismisses without calling
 * the listener.
 */
package com.brarario.filter.ui.fragment.custom

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.canhub.cropper.CropImageView
import com.brarario.filter.ui.fragment.BaseFullScreenSystemBarAdsFragmentPopup
import com.brarario.filter.databinding.PopupCropImageBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class PopupCropImageFragment : BaseFullScreenSystemBarAdsFragmentPopup<PopupCropImageBinding>(),
    CropImageView.OnCropImageCompleteListener {
    interface OnCropListener {
        fun resultCrop(url: String)
    }

    private var urlPreview: String? = null

    companion object {
        const val IMAGE_DATA = "IMAGE_DATA"
        /**
         * Returns without showing when the activity is null or its fragment manager is destroyed
         * or has saved state. The callback is kept in a plain field, not in the arguments bundle,
         * so it is not part of the saved arguments if the fragment is recreated.
         */
        fun newInstance(act: FragmentActivity? = null, url: String, callback: OnCropListener?) {
            act ?: return
            if (act.supportFragmentManager.isDestroyed || act.supportFragmentManager.isStateSaved) return

            val fragment = PopupCropImageFragment()

            val bundle = Bundle()
            bundle.putString(IMAGE_DATA, url)
            fragment.arguments = bundle
            fragment.setCallBack(callback)
            fragment.show(act.supportFragmentManager, null)
        }
    }

    var listener: OnCropListener? = null

    fun setCallBack(callback: OnCropListener?) {
        this.listener = callback
    }

    override fun onStatusBarHeightCalculated(height: Int) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = height.dpToPx()
    }

    override fun onNavigationBarHeightCalculated(height: Int) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Pins the cancel button to the parent's bottom with a margin of the converted height plus
        // 12; for example, a height that converts to 48 gives a margin of 60.
        params.bottomMargin = height.dpToPx() + 12

        binding.btnCancel.layoutParams = params
    }

    override fun provideScreenName(): String {
        return "Edit"
    }

    override fun getData() {
        super.getData()
        // With no arguments or no IMAGE_DATA string, urlPreview stays null and initView loads
        // nothing.
        val bundle = arguments ?: return
        bundle.getString(IMAGE_DATA)?.let {
            urlPreview = it
        }
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean) =
        PopupCropImageBinding.inflate(layoutInflater)

    override fun initView() {
        binding.cropImageView.setOnCropImageCompleteListener(this)

        binding.apply {
            // image
            try {
                urlPreview?.let {
                    // The path is treated as a local file path and wrapped as a file URI. Any
                    // exception thrown while starting the load is printed and ignored, which
                    // leaves the crop view empty.
                    val uri = Uri.fromFile(File(it))
                    cropImageView.setImageUriAsync(uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initOnClickListener() {
        binding.apply {
            btnCancel.setOnSingleClickListener {
                dismiss()
            }
            btnChoose.setOnSingleClickListener {
                cropImageView.croppedImageAsync()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener so that a crop finishing after the view is gone does not call back
        // into this fragment.
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A failed crop returns quietly and leaves the popup open; a null file path also leaves it
        // open without calling the listener.
        if (result.error != null) {
            return
        }
        val url = result.getUriFilePath(view.context)

        url?.let {
            listener?.resultCrop(url)
            dismiss()
        }
    }
}

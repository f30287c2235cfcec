/*
 * A popup dialog that creates or edits an option, either as text drawn on a coloured preview or as
 * a picked and cropped image. newInstance puts an OptionData into the arguments, and getData
 * copies it into model. initView then sets up a blank text item when model is null, or restores
 * the stored tab and colours. The tabText, urlCrop and colour fields hold the user's choices
 * between clicks. saveData reads them to build a new OptionData, reports it through itemSuccess,
 * or through editData when the model already had an image, and dismisses the popup.
 */
package com.brarario.filter.ui.fragment.custom

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.ext.gone
import com.brarario.filter.ui.fragment.BaseFullScreenSystemBarAdsFragmentPopup
import com.brarario.filter.R
import com.brarario.filter.data.model.OptionData
import com.brarario.filter.databinding.PopupEditContentBinding
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.invisible
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.setRadiusPx
import com.brarario.filter.extension.toastMessageShortTime
import com.brarario.filter.extension.visible
import com.brarario.filter.utils.captureBitmap
import com.brarario.filter.utils.checkStoragePermission
import com.brarario.filter.utils.copyFileCustom
import com.brarario.filter.utils.createFileCustom
import com.brarario.filter.utils.getPath
import com.brarario.filter.utils.loadAnyGlideNoCache
import com.brarario.filter.utils.saveBitmapEditToInternal
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PopupContentFragment :
    BaseFullScreenSystemBarAdsFragmentPopup<PopupEditContentBinding>() {
    override fun provideScreenName(): String {
        return "Edit"
    }

    /**
     * Stores the receiver of save and delete results. With no receiver set, saving and deleting
     * still dismiss the popup but report nothing.
     */
    fun setCallback(callback: CreateSuccessCustom?) {
        listener = callback
    }

    /**
     * itemSuccess gets a newly built item, editData gets the rebuilt item plus the previous image
     * path, and onDeleteClick gets the current model.
     */
    interface CreateSuccessCustom {
        fun itemSuccess(data: OptionData?)
        fun editData(data: OptionData?, urlEdit: String?)


        fun onDeleteClick(data: OptionData?)
    }

    private var listener: CreateSuccessCustom? = null
    /**
     * True while the text tab is shown. It chooses the branch in saveData and the TYPE value that
     * is logged.
     */
    private var tabText = true


    /**
     * Path of the image to save on the image tab. It is set by initTabImage in edit mode or by a
     * crop result. While it is null, saving on the image tab only shows a toast.
     */
    var urlCrop: String? = null

    override fun onStatusBarHeightCalculated(height: Int) {
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = height.dpToPx()
    }
    override fun onNavigationBarHeightCalculated(height: Int) {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            1
        )
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomMargin = height

    }

    /**
     * Holds the option passed in the arguments, or a fresh text OptionData in create mode. A
     * non-null urlImage here sends saveData down the edit path.
     */
    private var model: OptionData? = null

    companion object {
        private const val MODEL = "MODEL"

        /**
         * Does nothing when the activity is null or its fragment manager is destroyed or has saved
         * state, because showing a dialog after state is saved throws IllegalStateException.
         */
        fun newInstance(
            act: FragmentActivity? = null,
            callback: CreateSuccessCustom? = null,
            data: OptionData? = null,
        ) {
            act?.apply {
                if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
                    PopupContentFragment().apply {
                        arguments = Bundle().apply {
                            // A null data value is stored as null, so getData leaves model null
                            // and initView opens in create mode.
                            putParcelable(MODEL, data)
                        }
                        setCallback(callback)
                    }.show(supportFragmentManager, null)
                }
            }
        }
    }


    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean) =
        PopupEditContentBinding.inflate(layoutInflater)

    override fun getData() {
        super.getData()
        arguments?.apply {
            getParcelable<OptionData>(MODEL)?.let {
                Log.d("TAG345", "getData: $it")
                model = it
            }
        }
    }

    override fun initView() {
        // Registers the counter and preview watcher first, so the setText call in initTabText also
        // refreshes the counter and preview.
        listenerEdittext()

        // Create mode starts on the text tab with only the save-edit button; save and delete are
        // hidden.
        if (model == null) {
            model = OptionData(isText = true)
            showTabText()
            binding.btnSaveEdit.visible()
            binding.btnSave.gone()
            binding.btnDelete.gone()
        } else {
            model?.apply {
                // Stored colours are copied into the chooser fields before initTabText parses them
                // into the views.
                if (isText) {
                    textColorChoose = colorText
                    bgColorChoose = bgColor
                    initTabText(nameText)
                } else {
                    initTabImage(urlImage)
                }
            }
        }
    }


    override fun initOnClickListener() {
        binding.apply {
            btnClose.setOnSingleClickListener {
                dismiss()
            }

            tvText.setOnSingleClickListener {
                showTabText()
            }

            tvImage.setOnSingleClickListener {
                showTabImage()
            }

            ctlImage.setOnSingleClickListener {
                checkStoragePermission(launcherRequestImage)
            }

            imgTextColor.setOnSingleClickListener {
                changeTextColor()
            }

            imgBgColor.setOnSingleClickListener {
                changeBgColor()
            }

            btnSaveEdit.setOnSingleClickListener {
                saveData()
            }

            btnSave.setOnSingleClickListener {
                saveData()
            }

            // This is a second watcher on the same field. Both run on each change: this one clears
            // the empty warning, and the one from listenerEdittext updates the counter and
            // preview.
            edtInputContent.addTextChangedListener(
                InputNotionWatcher(
                    binding
                )
            )


            btnDelete.setOnSingleClickListener {
                listener?.onDeleteClick(model)

                dismiss()
            }
        }
    }

    /**
     * Colours are kept as hex text without a leading '#', which initTabText adds before parsing.
     * These defaults also go into every saved image item.
     */
    private var textColorChoose: String = "000000"
    private var bgColorChoose: String = "FF650E"

    private fun changeTextColor() {
        activity?.apply {
            ColorPickerDialog
                .Builder(this)
                .setTitle("Select Color")
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton("Confirm",
                    ColorEnvelopeListener { envelope, fromUser ->
                        binding.imgTextColor.setBackgroundColor(envelope.color)
                        binding.edtInputContent.setTextColor(envelope.color)
                        binding.tvShowPreview.setTextColor(envelope.color)
                        // Stored as the library's hex code, so reopening this item in edit mode
                        // re-parses it with a '#' prefix.
                        textColorChoose = envelope.hexCode
                    })
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, i -> dialogInterface.dismiss() }
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true).setBottomSpace(12)
                .show()
        }
    }

    private fun changeBgColor() {
        activity?.apply {
            ColorPickerDialog
                .Builder(this)
                .setTitle("Select Color")
                .setPreferenceName("MyColorPickerDialogBg")
                .setPositiveButton("Confirm",
                    ColorEnvelopeListener { envelope, fromUser ->
                        binding.imgBgColor.setBackgroundColor(envelope.color)
                        // Only the preview background and the swatch change here; the captured
                        // preview carries this colour into the saved image.
                        binding.imgPreview.setBackgroundColor(envelope.color)
                        bgColorChoose = envelope.hexCode
                    })
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, i -> dialogInterface.dismiss() }
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true).setBottomSpace(12)
                .show()
        }
    }


    private fun listenerEdittext() {
        binding.edtInputContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length, for example "12/50" after twelve characters. This
                // watcher does not cap the length itself.
                binding.tvCountInput.text = "${s.toString().length}" + "/50"
                binding.tvShowPreview.text = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun initTabText(nameText: String? = "") {
        binding.run {
            tvText.isSelected = true
            tvImage.isSelected = false
            ctlText.visible()
            ctlImage.gone()
            tabText = true

            imgPreview.setRadiusPx(8)
            // setText fires the registered watchers, so the counter and the preview text follow
            // the restored name.
            edtInputContent.setText(nameText)
            edtInputContent.requestFocus()

            tvShowPreview.text = nameText

            // Color.parseColor throws IllegalArgumentException on text that is not a valid colour,
            // such as a stored null that becomes "#null". The catch lets the popup open with
            // whatever colours the views already have.
            try {
                tvShowPreview.setTextColor(Color.parseColor("#$textColorChoose"))
                imgTextColor.setBackgroundColor(Color.parseColor("#$textColorChoose"))
                edtInputContent.setTextColor(Color.parseColor("#$textColorChoose"))

                imgPreview.setBackgroundColor(Color.parseColor("#$bgColorChoose"))
                imgBgColor.setBackgroundColor(Color.parseColor("#$bgColorChoose"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Only a granted permission opens the photo picker; a denial
     * does nothing.
     */
    private val launcherRequestImage =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }

    private fun initTabImage(urlEdit: String? = null) {
        binding.run {
            tvText.isSelected = false
            tvImage.isSelected = true

            ctlText.gone()
            ctlImage.visible()
            tabText = false


            // With no url, the placeholder image and the add-new label stay visible and urlCrop
            // stays null.
            if (urlEdit != null) {
                imgTest.invisible()
                tvAddNew.invisible()

                // Preloading urlCrop lets an edited image item be saved again without picking a
                // new photo.
                urlCrop = urlEdit
                loadAnyGlideNoCache(activity, urlEdit, imgImage)
            }
        }
    }

    private fun saveData() {
        binding.apply {
            // CONTENT is logged only on the text tab and is null on the image tab.
            LogEventManager.logEventAndParams(
                activity, "Custom_filter_option_click_save_changes", hashMapOf(
                    "TYPE" to (if (tabText) "text" else "image"),
                    "CONTENT" to (
                            if (tabText) binding.edtInputContent.text.toString() else null
                            )
                )
            )

            if (tabText) {
                // isNullOrBlank also covers empty text, so whitespace-only input is rejected. The
                // notice it shows is hidden again by InputNotionWatcher once text is typed.
                if (edtInputContent.text.isNullOrEmpty() || edtInputContent.text.isNullOrBlank()) {
                    tvNotion.visible()
                    edtInputContent.isSelected = true
                } else {
                    // An existing urlImage on the model marks an edit, and the old path is handed
                    // back through editData.
                    if (model?.urlImage != null) {
                        // Tab text -> edit data
                        val bitmap = ctlPreviewText.captureBitmap()
                        // Each save writes a new file named by the current time in milliseconds
                        // under "Cache_Edit". If there is no activity or the save yields null,
                        // nothing is reported and the popup stays open.
                        val urlImage = activity?.saveBitmapEditToInternal(
                            bitmap, "Cache_Edit",
                            System.currentTimeMillis().toString()
                        ) ?: return

                        listener?.editData(
                            OptionData(
                                nameText = binding.edtInputContent.text.toString(),
                                isText = true,
                                urlImage = urlImage,
                                colorText = textColorChoose,
                                bgColor = bgColorChoose
                            ), model?.urlImage
                        )

                        dismiss()
                    } else {
                        // Tab text
                        val bitmap = ctlPreviewText.captureBitmap()

                        // Same capture and save as the edit branch, but the result is reported as
                        // a new item through itemSuccess.
                        val urlImage = activity?.saveBitmapEditToInternal(
                            bitmap, "Cache_Edit",
                            System.currentTimeMillis().toString()
                        ) ?: return@apply

                        listener?.itemSuccess(
                            OptionData(
                                nameText = binding.edtInputContent.text.toString(),
                                isText = true,
                                urlImage = urlImage,
                                colorText = textColorChoose,
                                bgColor = bgColorChoose
                            )
                        )

                        dismiss()
                    }
                }
            } else {
                // On the image tab, nothing can be saved until a cropped or preloaded image path
                // exists.
                if (urlCrop == null) {
                    activity?.toastMessageShortTime(getString(R.string.please_choose_photo))
                } else {
                    if (model?.urlImage != null) {
                        // Tab Image -> edit data
                        activity?.createFileCustom(
                            "Cache_Edit",
                            System.currentTimeMillis().toString()
                        )?.apply {
                            // The listener call and dismiss run inside the copy's completion
                            // block, so they happen only after copyFileCustom invokes it.
                            copyFileCustom(urlCrop!!, this) {
                                // Image items carry no text and the same default colours as the
                                // chooser fields start with; the copied file becomes their image.
                                val data = OptionData(
                                    null,
                                    isText = false,
                                    this,
                                    "000000",
                                    "FF650E"
                                )

                                listener?.editData(
                                    data,
                                    model?.urlImage
                                )

                                dismiss()
                            }
                        }
                    } else {
                        // Tab Image
                        activity?.createFileCustom(
                            "Cache_Edit",
                            System.currentTimeMillis().toString()
                        )?.apply {
                            copyFileCustom(urlCrop!!, this) {
                                val data = OptionData(
                                    null,
                                    isText = false,
                                    this,
                                    "000000",
                                    "FF650E"
                                )

                                listener?.itemSuccess(
                                    data
                                )

                                dismiss()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only switches the visible tab and tabText. Unlike initTabText, it does not fill the input or
     * the colours.
     */
    private fun showTabText() {
        binding.run {
            tvText.isSelected = true
            tvImage.isSelected = false
            ctlText.visible()
            ctlImage.gone()
            tabText = true
        }
    }

    /**
     * Only switches views and tabText. Any earlier urlCrop is kept, so switching tabs back and
     * forth does not lose a chosen image.
     */
    private fun showTabImage() {
        binding.run {
            tvText.isSelected = false
            tvImage.isSelected = true
            ctlText.gone()
            ctlImage.visible()
            tabText = false
        }
    }

    /**
     * The uri is null when the user cancels the picker. Otherwise it is turned into a file path
     * and handed to the crop popup, whose result becomes urlCrop.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                activity?.getPath(uri)?.also {
                    PopupCropImageFragment.newInstance(
                        activity,
                        it,
                        object : PopupCropImageFragment.OnCropListener {
                            override fun resultCrop(url: String) {
                                binding.imgTest.invisible()
                                binding.tvAddNew.invisible()

                                // A crop result replaces any earlier urlCrop, including one
                                // preloaded in edit mode, so the newly cropped image is what gets
                                // saved.
                                urlCrop = url
                                loadAnyGlideNoCache(activity, url, binding.imgImage)
                            }
                        }
                    )
                }
            }
        }
}

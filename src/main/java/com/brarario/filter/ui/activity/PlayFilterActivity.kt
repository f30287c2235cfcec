/*
 * Runs a camera screen that tracks a face, cycles random images from a pool onto it, lets the user
 * drop the shown image into ranked answer slots, and records the composed view to an MP4 in the
 * cache folder. getData parses the filter and fills the image pool, either at once for custom
 * filters or after downloadSuccess fires. The permission result starts the camera and attaches the
 * face callback. The record button moves between idle, recording and paused through mRecording and
 * mPause, and stopRecord hands the file to PreviewWithMusic. The image cycling runs on the
 * main-looper handler, and isChoosing freezes it while a slot is awaited.
 */
package com.brarario.filter.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.norribex.admodule.analytics.event.LogEventManager
import com.norribex.admodule.ext.gone
import com.norribex.admodule.manager.CemAdManager
import com.example.cameravideo.camerax.CameraManager
import com.example.cameravideo.camerax.GraphicOverlay
import com.google.gson.Gson
import com.brarario.filter.base.BaseFilterActivity
import com.brarario.filter.R
import com.brarario.filter.data.model.Answer
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.model.Sound
import com.brarario.filter.data.model.Time
import com.brarario.filter.databinding.ActivityPlayFilterBinding
import com.brarario.filter.extension.invisible
import com.brarario.filter.extension.screenHeight
import com.brarario.filter.extension.screenWidth
import com.brarario.filter.extension.setOnSingleClickListener
import com.brarario.filter.extension.toastMessageLongTime
import com.brarario.filter.extension.toastMessageShortTime
import com.brarario.filter.extension.visible
import com.brarario.filter.record.ViewRecorder
import com.brarario.filter.ui.adapter.AnswerAdapter
import com.brarario.filter.ui.adapter.TimeAdapter
import com.brarario.filter.ui.adapter.TimeCountDownAdapter
import com.brarario.filter.ui.custom.progress.RecordingProgress
import com.brarario.filter.ui.fragment.PopupMusicFragment
import com.brarario.filter.utils.fileExist
import com.brarario.filter.utils.listSound
import com.brarario.filter.utils.listTimeCountDown
import com.brarario.filter.utils.popupConfirmReset
import com.brarario.filter.viewmodel.PlayViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class PlayFilterActivity : BaseFilterActivity<ActivityPlayFilterBinding>() {

    /**
     * Slots given to the adapter at start. listAnswerEmpty is built by a separate call with the
     * same count and is only copied from, so erase can restore blank slots.
     */
    private var listAnswer: ArrayList<Answer> = arrayListOf()
    private var listAnswerEmpty: ArrayList<Answer> = arrayListOf()
    private var adapter: AnswerAdapter? = null
    private var timeAdapter: TimeAdapter? = null
    private var countDownAdapter: TimeCountDownAdapter? = null
    /**
     * Stays null when the extra is missing or parsing throws in getData.
     */
    var filterModel: FilterModel? = null
    private var mViewRecorder: ViewRecorder? = null
    private var cameraManager: CameraManager? = null
    /**
     * Idle is both flags false. While recording, only mRecording is true; while the user has
     * paused, only mPause is true.
     */
    private var mRecording = false
    private var mPause = false
    /**
     * The image currently shown on the face; a slot tap stores it in the slot and removes it from
     * listUrlCache.
     */
    private var urlChoose: String? = null
    private var listUrlImage: ArrayList<String> = arrayListOf()
    /**
     * listUrlLocal holds every local image path. listUrlCache is the draw pool: it shrinks as
     * images are placed and is refilled from listUrlLocal on erase.
     */
    private val listUrlLocal: ArrayList<String> = arrayListOf()
    private val listUrlCache: ArrayList<String> = arrayListOf()
    /**
     * Runs randomRunnable, the fast cycle from startRandom and its one-second freeze; onDestroy
     * clears all of them.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Label and seconds for each duration choice; a TimeAdapter click passes the chosen item to
     * btnRecording.setTimeDuration.
     */
    private val listTime = arrayListOf(
        Time("10m", 600),
        Time("60s", 60),
        Time("15s", 15),
    )
    /**
     * Both counters are reset to this value when an image is placed and on erase.
     */
    private var countLoopRandom = 50
    var countToGetImage = 50
    /**
     * Set once per activity in initView; the recorder writes here and stopRecord passes the same
     * path to the preview screen.
     */
    private var fileSave: String? = null
    private var mediaMusic: MediaPlayer? = null
    /**
     * Used as the recording frame rate and to pace idle cycling: 1000 / 26 = 38 with integer
     * division, times 3 gives 114 ms between images.
     */
    private var fps = 26
    /**
     * Portrait output size, replaced by getSupportedVideoSizes before each recording and reset to
     * 1080x1920 if that lookup throws.
     */
    private var widthSupport = 1080
    private var heightSupport = 1920
    /**
     * Read from the CUSTOM extra and only picks analytics event names; filterModel.isCustom
     * decides whether images are downloaded.
     */
    private var isCustom = false
    var permissionGetItem = false
    private var gestureDetector: GestureDetector? = null
    /**
     * While true, both cycling runnables keep rescheduling but leave the shown image unchanged. It
     * turns true one second after startRandom, and false after a slot tap and on erase.
     */
    var isChoosing = false
    /**
     * Set from the countdown list; below 1 means record at once. startCountDown treats it as
     * milliseconds.
     */
    private var timeDown = 0L
    private var countDown: CountDownTimer? = null

    /**
     * Only the CAMERA grant decides the outcome: a denial shows a toast and closes the screen.
     * Microphone access is checked again in startRecord to decide whether audio is recorded. On a
     * grant, the manager must exist before startCamera, otherwise the safe calls do nothing, and
     * the overlay callback is attached afterwards.
     */
    private val launcherOpenCameraDevice =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            var isTakePhoto = false
            it.forEach { item ->
                if (item.key == Manifest.permission.CAMERA) isTakePhoto = item.value
            }
            if (!isTakePhoto) {
                toastMessageLongTime(getString(R.string.you_need_permission_to_use_this_feature))
                finish()
            } else {
                createCameraManager()
                cameraManager?.startCamera {

                }
                dataDetected()
            }
        }

    private val viewModel: PlayViewModel by viewModels()
    /**
     * Also used as the prefix of the ad placement keys in onResume and onDestroy, for example
     * "Playnative_media".
     */
    override fun provideScreenName(): String = "Play"

    override fun binding(): ActivityPlayFilterBinding =
        ActivityPlayFilterBinding.inflate(layoutInflater)

    /**
     * Rank lists default to 5 slots when number_ranks is null. For custom filters the built list
     * already holds local paths and fills the pool at once; otherwise the images are downloaded
     * and the pool waits for downloadSuccess. Any exception clears filterModel and skips reading
     * CUSTOM, leaving isCustom false.
     */
    override fun getData() {
        super.getData()
        try {
            intent?.getStringExtra(EXTRA_FILTER_MODEL)?.let {
                filterModel = Gson().fromJson(it, FilterModel::class.java)
            }
            filterModel?.let {
                listAnswer = viewModel.listRank(it.number_ranks ?: 5)
                listAnswerEmpty = viewModel.listRank(it.number_ranks ?: 5)
                listUrlImage = viewModel.createListImage(it)
                Log.d("TAG456", "get data list url image $listUrlImage")
                if (it.isCustom == true) {
                    listUrlLocal.clear()
                    listUrlLocal.addAll(listUrlImage)
                    listUrlCache.addAll(listUrlLocal)
                } else {
                    viewModel.downloadImages(it.folder, listUrlImage)
                }
            }
            isCustom = intent.getBooleanExtra(CUSTOM, false)
        } catch (e: Exception) {
            filterModel = null
        }
    }

    /**
     * A fresh timestamped output path is made per screen, the screen is kept on, and the
     * permission request is launched. clearMusic stores "empty", so no music plays unless the user
     * picks one. The loading view stays up until the pool is filled, here for custom filters or in
     * registerObserve otherwise.
     */
    override fun initView() {
        if (isCustom) {
            LogEventManager.logEventScreenView(this, "Custom_filter_need_show_play")
        } else {
            LogEventManager.logEventScreenView(this, "Record_shown")
        }
        fileSave = "$cacheDir/${System.currentTimeMillis()}.mp4"
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewFullScreen()
        requirePermission()
        initAdapter()
        clearMusic()
        binding.viewLoading.root.visible()
        // A fling counts as a swipe only when it is more horizontal than vertical, covers over 100
        // px and moves faster than 100 px/s. For example, x going from 300 to 100 with 20 px of
        // vertical drift passes on distance. Either direction closes the screen only while idle,
        // and any such swipe is consumed.
        gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                private val SWIPE_THRESHOLD = 100
                private val SWIPE_VELOCITY_THRESHOLD = 100

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Without a start event there is no distance to measure, so the fling is not
                    // handled.
                    e1 ?: return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            if (!mRecording && !mPause) finish()
                            else return true
                        } else {
                            if (!mRecording && !mPause) finish()
                        }
                        return true
                    }
                    return false
                }
            })
        // Custom filters have their pool ready from getData, so cycling starts without waiting for
        // a download.
        if (filterModel?.isCustom == true) {
            Log.d("TAG456", "is custom: true")
            binding.viewLoading.root.gone()
            randomData()
        }
    }

    // Touches that no view takes reach the swipe detector.
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector?.onTouchEvent(event) == true || super.onTouchEvent(event)

    override fun initOnClickListener() {
        super.initOnClickListener()
        binding.apply {
            btnRecording.setOnClickListener(mRecordOnClickListener)
            // The camera change is requested with an empty completion callback.
            btnFlipCamera.setOnSingleClickListener {
                cameraManager?.changeCameraSelector {
                }
                LogEventManager.logEventScreenView(this@PlayFilterActivity, "Record_click_flip")
            }
            btnTimer.setOnSingleClickListener {
                LogEventManager.logEventScreenView(this@PlayFilterActivity, "Record_click_timer")
                // Toggles the countdown choices; the chosen value stays in timeDown whether or not
                // the list is shown.
                if (rcvCountDown.isVisible) {
                    rcvCountDown.gone()
                } else {
                    rcvCountDown.visible()
                }
            }
            btnFlash.setOnSingleClickListener {
                LogEventManager.logEventScreenView(this@PlayFilterActivity, "Record_click_flash")
                // Flash errors are only printed, so a failing toggle leaves the screen running.
                try {
                    cameraManager?.onOffFlash()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ctlMusic.setOnSingleClickListener {
                showPopupMusic()
            }
            btnCancel.setOnSingleClickListener {
                // btnCancel is selected while a song has been picked through the popup. Pressing
                // it then clears the song; otherwise it opens the popup.
                if (btnCancel.isSelected) {
                    clearMusic()
                    btnCancel.isSelected = !btnCancel.isSelected
                } else {
                    showPopupMusic()
                }
            }
            btnBack.setOnSingleClickListener {
                // The screen closes only in the ad manager's after-action, once the interstitial
                // flow ends.
                cemAdManager.showInterstitialReloadCallback(this@PlayFilterActivity, "inter_back") {
                    finish()
                }
                LogEventManager.logEventScreenView(this@PlayFilterActivity, "Record_click_back")
            }
            btnDelete.setOnSingleClickListener {
                popupConfirmReset {
                    LogEventManager.logEventScreenView(
                        this@PlayFilterActivity,
                        "Record_started_paused_click_erase"
                    )
                    // The recorder is reset, released and dropped, so the next record press builds
                    // a new one in startRecord that writes to the same fileSave path.
                    btnDelete.invisible()
                    btnAccept.invisible()
                    mViewRecorder?.reset()
                    mViewRecorder?.release()
                    mRecording = false
                    mPause = false
                    mViewRecorder = null
                    btnRecording.resetRecording()
                    showViewWhenUnRecording()
                    // The erase action restores every local image to the draw pool and empties the
                    // answer slots (with copies, as placing an image fills the Answer in its slot).
                    listUrlCache.clear()
                    listUrlCache.addAll(listUrlLocal)
                    adapter?.updateListData(listAnswerEmpty.map { it.copy() })
                    // With flags cleared, cycling restarts and slots accept taps again, as on a
                    // fresh screen.
                    permissionGetItem = false
                    isChoosing = false
                    countToGetImage = countLoopRandom
                    randomData()
                    adapter?.setEnableClick(true)
                }
            }
            btnAccept.setOnSingleClickListener {
                LogEventManager.logEventScreenView(this@PlayFilterActivity, "Record_started_click_done")
                // Finishes the recording and opens the preview, unlike the record button, which
                // may pause instead.
                stopRecord()
            }
        }

    }

    override fun registerObserve() {
        super.registerObserve()
        // Each true emission rebuilds both lists from the downloaded folder, limited by
        // number_images, hides the loading view and starts idle cycling.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.downloadSuccess.collect {
                if (it) {
                    filterModel?.let {
                        listUrlLocal.clear()
                        listUrlCache.clear()
                        listUrlLocal.addAll(viewModel.listImageLocal(it.folder, it.number_images))
                        listUrlCache.addAll(listUrlLocal)
                        binding.viewLoading.root.gone()
                        randomData()
                    }
                }
            }
        }
    }

    private fun requirePermission() {
        // Also asks for microphone access, plus storage on API 28 and lower, as built in the
        // companion.
        launcherOpenCameraDevice.launch(CAMERA_PERMISSIONS)
    }

    /**
     * When idle, the button starts recording at once or after a countdown. When recording, it
     * stops or pauses depending on the remote flag "is_show_pause". When paused, it resumes.
     * Delete and accept are hidden while recording and shown only in the paused state.
     */
    private val mRecordOnClickListener: View.OnClickListener = View.OnClickListener {
        if (!mRecording && !mPause) {
            Log.d("TAG123", ": vao 3")
            binding.apply {
                btnDelete.invisible()
                btnAccept.invisible()
                if (timeDown < 1) {
                    hideViewWhenRecording()
                    startRecording()
                } else {
                    hideViewWhenRecording()
                    binding.tvCountDown.visible()
                    binding.tvCountDown.text = timeDown.toString()
                    startCountDown()
                }
            }
            if (isCustom) {
                LogEventManager.logEventScreenView(this, "Custom_filter_need_show_play_click_record")
            } else {
                val map = hashMapOf<String, String>(Pair("TIME", "$timeDown"))
                LogEventManager.logEventAndParams(this, "Record_click_start", map)
            }
        } else if (mRecording) {
            if (!firebaseConfig.getBoolean("is_show_pause")) {
                stopRecord()
            } else {
                Log.d("TAG123", ": mRecording")
                pauseRecord()
                LogEventManager.logEventScreenView(this, "Record_started_click_pause")
            }
        } else if (mPause) {
            Log.d("TAG123", ": pause")
            LogEventManager.logEventScreenView(this, "Record_started_click_continue")
            resumeRecord()
        }
    }

    /**
     * startRecord runs first, so mRecording reflects whether the recorder started. startRandom
     * then gives the user one second of fast cycling before the image freezes for a slot tap.
     * Music is looked up by the name stored under "MUSIC"; when no sound matches, as with "empty",
     * setAndPlayMusic returns without playing. When the progress animation ends, recording stops
     * on its own.
     */
    fun startRecording() {
        startRecord()
        startRandom()
        binding.btnRecording.isEnabled = true
        binding.btnRecording.startDraw()
        val sound = listSound.findLast {
            it.nameSound == dataSave.getString("MUSIC")
        }
        setAndPlayMusic(this, sound)
        binding.btnRecording.setCallbackListener(object :
            RecordingProgress.AnimationListener {
            override fun onFinish() {
                binding.viewLoading.root.visible()
                stopRecord()
            }
        })
        permissionGetItem = true
    }

    /**
     * A user pause flips both flags and shows delete and accept, so the button's next press
     * resumes.
     */
    private fun pauseRecord() {
        binding.btnRecording.pauseRecord()
        mViewRecorder?.pause()
        mPause = true
        mRecording = false
        binding.apply {
            btnDelete.visible()
            btnAccept.visible()
        }
    }

    /**
     * The progress animation and a running recorder are paused here. The flags are left alone so
     * onResume can tell that recording was under way.
     */
    private fun pauseRecordWhenOnBackground() {
        // A user pause has already stopped the progress and the recorder, so nothing more is
        // paused.
        if (mPause) return
        binding.btnRecording.pauseRecord()
        if (mRecording) mViewRecorder?.pause()
    }

    /**
     * Mirrors pauseRecord: both flags flip back and delete and accept hide again.
     */
    private fun resumeRecord() {
        binding.btnRecording.resumeRecord()
        mViewRecorder?.resume()
        mPause = false
        mRecording = true
        binding.apply {
            btnDelete.invisible()
            btnAccept.invisible()
        }
    }

    /**
     * Only a recording interrupted by backgrounding resumes on its own; a user pause stays paused
     * until the button is pressed.
     */
    private fun resumeRecordWhenOnResume() {
        if (mRecording) {
            binding.btnRecording.resumeRecord()
            mViewRecorder?.resume()
        }
    }

    private fun createCameraManager() {
        // The overlay passed here is the one whose callback dataDetected sets.
        cameraManager = CameraManager(
            this,
            binding.previewViewFinder,
            this,
            binding.graphicOverlayFinder
        )

    }

    /**
     * A new recorder is built on every start. The setters follow MediaRecorder's configuration
     * order: sources, then output format, then encoders, size, bitrate and file. Audio source and
     * encoder are both skipped without the microphone grant, giving video-only output. The bitrate
     * is 5 * 1024 * 1024 = 5,242,880 bit/s. Setup exceptions are only printed, and prepare and
     * start are still attempted.
     */
    private fun startRecord() {
        try {
            mViewRecorder = ViewRecorder()
            // The selector option is used as the camera2 id string, falling back to "0" when there
            // is no camera manager.
            val camera = cameraManager?.getCameraSelectorOption() ?: 0
            getSupportedVideoSizes(camera.toString())
            val permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            if (permission) {
                mViewRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            }
            mViewRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            mViewRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            if (permission) {
                mViewRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
            mViewRecorder?.setVideoFrameRate(fps)
            mViewRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            mViewRecorder?.setVideoSize(widthSupport, heightSupport)
            mViewRecorder?.setVideoEncodingBitRate(5 * 1024 * 1024)
            mViewRecorder?.setOutputFile(fileSave)
            mViewRecorder?.setOnErrorListener(mOnErrorListener)
            mViewRecorder?.setRecordedView(binding.viewParent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            Log.d("TAG123", "startRecord: ")
            mViewRecorder?.prepare()
            mViewRecorder?.start()
            // mRecording becomes true only after start returns without an exception.
            mRecording = true
        } catch (e: Exception) {
            mRecording = false
            Log.d("TAG123", "startRecord: fails ${e.message}")
        }
    }

    /**
     * Errors while stopping are printed and ignored, and mRecording is cleared either way. The
     * preview opens with fileSave and the screen closes only after the interstitial flow ends.
     */
    private fun stopRecord() {
        try {
            mViewRecorder?.stop()
            mViewRecorder?.reset()
            mViewRecorder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRecording = false
        cemAdManager.showInterstitialReloadCallback(this, "inter_finish", afterAction = {
            PreviewWithMusic.start(this, fileSave)
            finish()
        })
    }

    /**
     * For each face, the image is half the face box in both sides, centred horizontally and placed
     * so its bottom edge meets the box top. For example, with left 200, top 400 and size 400x300,
     * the image is 200x150 at x = 200 + 400 * 0.5 / 2 = 300 and y = 400 - 150 = 250. Head angles
     * map to pitch, yaw and roll rotation.
     */
    private fun dataDetected() {
        binding.graphicOverlayFinder.callback = object : GraphicOverlay.PositionImage {
            override fun lat(rect: RectF, yaw: Float, pitch: Float, roll: Float) {
                val layoutParams = binding.imgPreview.layoutParams
                val width = (rect.width().toInt() * 0.5F).toInt()
                val height = (rect.height().toInt() * 0.5F).toInt()
                layoutParams.width = width
                layoutParams.height = height
                binding.imgPreview.isVisible = true
                binding.imgPreview.layoutParams = layoutParams
                binding.imgPreview.x = rect.left + (rect.width() * (1 - 0.5F)) / 2
                binding.imgPreview.y = rect.top - (rect.height() * 0.5F)
                binding.imgPreview.rotationX = pitch
                binding.imgPreview.rotationY = yaw
                binding.imgPreview.rotation = roll
            }

            override fun notDetectFace() {
                // Invisible rather than gone, so the size set by the last detection is kept.
                binding.imgPreview.isInvisible = true
            }
        }
    }

    internal fun randomData() {
        // Starts idle cycling; the runnable reschedules itself while the pool has images.
        handler.post(randomRunnable)
    }

    /**
     * startRandom raises this to 130, giving 1000 / 130 = 7 ms between images during the
     * one-second fast cycle.
     */
    private var timeRandomWhenRecording = 26
    /**
     * The idle runnable is removed, and a local runnable picks a random pool image about every 7
     * ms. After 1000 ms the fast runnable is removed, isChoosing freezes the last pick and slots
     * become tappable, so the frozen image is what a tap stores. If the pool is empty, the
     * runnable shows a toast and stops rescheduling, though the freeze still happens.
     */
    private fun startRandom() {
        timeRandomWhenRecording = 130
        handler.removeCallbacks(randomRunnable)
        val command = object : Runnable {
            override fun run() {
                if (listUrlCache.size >= 1) {
                    if (!isChoosing) {
                        urlChoose = listUrlCache.random()
                        urlChoose?.let { url ->
                            if (fileExist(url)) {
                                // The file is decoded on the handler's main thread; the bitmap is
                                // then set from a coroutine on Dispatchers.Main.
                                val bitmap = BitmapFactory.decodeFile(url)
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.imgPreview.setImageBitmap(bitmap)
                                }
                            }
                        }

                    }
                    handler.postDelayed(this, (1000 / timeRandomWhenRecording).toLong())
                } else {
                    urlChoose = null
                    toastMessageShortTime(getString(R.string.the_number_of_preview_images_is_not_enough_you_need_to_add_more_data))
                }
            }
        }
        handler.post(command)
        handler.postDelayed({
            isChoosing = true
            adapter?.setEnableClick(true)
            handler.removeCallbacks(command)
        }, 1000)
    }

    /**
     * Idle cycle, every 114 ms at 26 fps. It matches the fast runnable, but an empty pool shows
     * the generic error toast and ends the cycle.
     */
    private val randomRunnable: Runnable = object : Runnable {
        override fun run() {
            if (listUrlCache.size >= 1) {
                if (!isChoosing) {
                    urlChoose = listUrlCache.random()
                    urlChoose?.let { url ->
                        if (fileExist(url)) {
                            val bitmap = BitmapFactory.decodeFile(url)
                            lifecycleScope.launch(Dispatchers.Main) {
                                binding.imgPreview.setImageBitmap(bitmap)
                            }
                        }

                    }
                }
                handler.postDelayed(this, (1000 / fps * 3).toLong())
            } else {
                urlChoose = null
                toastMessageShortTime(getString(R.string.an_error_occurred_please_try_again))
            }
        }
    }

    /**
     * On a recorder error the recorder is reset and released; the recording flags are not changed
     * here.
     */
    private val mOnErrorListener =
        MediaRecorder.OnErrorListener { _, _, _ ->
            mViewRecorder?.reset()
            mViewRecorder?.release()
        }

    private fun initAdapter() {
        // A slot tap stores the current image in the slot and removes it from the pool so it is
        // not drawn again. Clicks are then disabled until startRandom's freeze enables them after
        // one second, and cycling restarts. urlChoose may be null when the pool ran out.
        adapter = AnswerAdapter {
            adapter?.onItemUpdate(it, urlChoose)
            countToGetImage = countLoopRandom
            isChoosing = false
            urlChoose?.let { url -> listUrlCache.remove(url) }
            adapter?.setEnableClick(false)
            permissionGetItem = true
            randomData()
            startRandom()
        }
        adapter?.updateListData(listAnswer)
        binding.rcvAnswer.adapter = adapter

        timeAdapter = TimeAdapter({
            binding.btnRecording.setTimeDuration(it)
        }, screenWidth())
        timeAdapter?.updateListData(listTime)
        binding.rcvTime.adapter = timeAdapter

        // Stores the chosen countdown in timeDown and logs the choice by its label.
        countDownAdapter = TimeCountDownAdapter({
            LogEventManager.logEventScreenView(this, "Record_timer_click_${it.timeT}")
            timeDown = it.time
            return@TimeCountDownAdapter
        })
        countDownAdapter?.updateData(listTimeCountDown)
        binding.rcvCountDown.adapter = countDownAdapter
    }

    /**
     * A null sound does nothing. Otherwise any previous player is stopped and released before a
     * new looping one is made, and isSound false starts it muted. If MediaPlayer.create returns
     * null, the later safe calls do nothing.
     */
    private fun setAndPlayMusic(context: Context, sound: Sound? = null, isSound: Boolean = true) {
        if (sound == null) return
        try {
            if (mediaMusic != null && mediaMusic?.isPlaying == true) {
                mediaMusic?.stop()
            }
            mediaMusic?.release()
            mediaMusic = null
            mediaMusic = MediaPlayer.create(context, sound.source)
            mediaMusic?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaMusic?.isLooping = true
            if (isSound) {
                mediaMusic?.setVolume(1F, 1F)
            } else {
                mediaMusic?.setVolume(0F, 0F)
            }
            mediaMusic?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Volume is zeroed as well as pausing; resumeMusic restores it to full.
     */
    private fun pauseMusic() {
        try {
            mediaMusic?.pause()
            mediaMusic?.setVolume(0F, 0F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resumeMusic() {
        try {
            // With no player, as on the first onResume, nothing plays.
            mediaMusic?.start()
            mediaMusic?.setVolume(1F, 1F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The player is released and dropped, so later pause and resume calls do nothing.
     */
    private fun stopMusic() {
        try {
            mediaMusic?.stop()
            mediaMusic?.setVolume(0F, 0F)
            mediaMusic?.release()
            mediaMusic = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearMusic() {
        binding.tvNameSong.text = resources.getString(R.string.add_sound)
        // startRecording looks this value up in listSound, so "empty" leads to no music.
        dataSave.setString("MUSIC", "empty")
    }

    /**
     * Uses invisible so the layout keeps its space; showViewWhenUnRecording restores the same
     * views.
     */
    private fun hideViewWhenRecording() {
        binding.apply {
            rcvTime.invisible()
            btnBack.invisible()
            ctlMusic.invisible()
            ctlFunction.invisible()
        }
    }

    private fun showViewWhenUnRecording() {
        binding.apply {
            rcvTime.visible()
            btnBack.visible()
            ctlMusic.visible()
            ctlFunction.visible()
        }
    }

    private fun showPopupMusic() {
        LogEventManager.logEventScreenView(this, "Record_click_add_sound")
        PopupMusicFragment.newInstance(this, object :
            PopupMusicFragment.ItemSongClick {
            // The selection toggle here is what btnCancel reads to choose between clearing the
            // song and opening the popup.
            override fun itemClick(nameSong: String) {
                binding.tvNameSong.text = nameSong
                binding.btnCancel.isSelected = !binding.btnCancel.isSelected
            }

        })
    }

    private fun startCountDown() {
        // The timer runs for timeDown plus one extra second, ticking each second and showing the
        // whole seconds left. For 3000 it runs 4000 ms. Each tick disables the record button so
        // taps during the count are ignored; startRecording enables it again.
        countDown = object : CountDownTimer(timeDown + 1000, 1000) {
            override fun onTick(p0: Long) {
                binding.tvCountDown.text = (p0.toInt() / 1000).toString()
                binding.btnRecording.isEnabled = false
            }

            override fun onFinish() {
                binding.tvCountDown.gone()
                startRecording()
            }
        }
        countDown?.start()
    }

    override fun onResume() {
        super.onResume()
        // The remote flag chooses between a collapsible native ad and the inline native placement;
        // onDestroy reads the same flag to destroy the matching one.
        if (firebaseConfig.getBoolean("isShowNativeDetailCollap")) {
            binding.cluNativeMain.gone()
            loadAndShowNativeMangerCollapsible(
                this,
                binding.adsLayout,
                "native_detail_collap",
                "${provideScreenName()}native_detail_collap"
            )
        } else {
            binding.cluNativeMain.visible()
            cemAdManager.loadAndShowNativeByPlacement(
                binding.cluNativeMain,
                "native_media",
                "${provideScreenName()}native_media"
            )
        }
        resumeRecordWhenOnResume()
        resumeMusic()
    }

    override fun onPause() {
        super.onPause()
        // Only the progress and an active recorder are paused; the flags stay as they were.
        pauseRecordWhenOnBackground()
        // The music is paused, not stopped, so resumeMusic in onResume plays it on.
        pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops a pending countdown from starting a recording after destroy.
        // removeCallbacksAndMessages(null) also drops the fast cycle and the one-second freeze.
        countDown?.cancel()
        countDown = null
        handler.removeCallbacks(randomRunnable)
        handler.removeCallbacksAndMessages(null)
        stopMusic()
        mViewRecorder?.release()
        if (firebaseConfig.getBoolean("isShowNativeDetailCollap")) {
            destroyNative(
                "${provideScreenName()}native_detail_collap",
                "native_detail_collap"
            )
        } else {
            destroyNative(
                "${provideScreenName()}native_media",
                "native_media"
            )
        }
    }

    /**
     * Reads MediaRecorder output sizes for the camera and keeps those whose height equals the
     * screen width, since the sizes are listed in landscape. The best one is then swapped into
     * portrait. For example, on a 1080x2340 screen with 1920x1080, 2400x1080 and 1440x1080, the
     * differences from 2340 are 420, 60 and 900, giving 1080x2400. With no match the previous size
     * stays.
     */
    private fun getSupportedVideoSizes(cameraId: String) {
        try {
            val cameraManager =
                getSystemService(Context.CAMERA_SERVICE) as? android.hardware.camera2.CameraManager
            val characteristics = cameraManager?.getCameraCharacteristics(cameraId)
            val map = characteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            map?.getOutputSizes(MediaRecorder::class.java)?.let { sizes ->
                val filter = sizes.toList().filter {
                    it.height == screenWidth()
                }
                findBestResolutionByHeight(filter)?.let {
                    Log.d("TAG234", "getSupportedVideoSizes: ${it}")
                    widthSupport = it.height
                    heightSupport = it.width
                }
            }
        } catch (e: Exception) {
            widthSupport = 1080
            heightSupport = 1920
        }
        Log.d("TAG234", "getSupportedVideoSizes: ${widthSupport} --- ${heightSupport}")
    }

    /**
     * Compares each size's width, the long side in landscape, with the screen height. The strict
     * comparison keeps the first of equally close sizes, and an empty list returns null.
     */
    private fun findBestResolutionByHeight(resolutions: List<Size>): Size? {
        val screenHeight = screenHeight()
        var bestLength = Int.MAX_VALUE
        var bestResolution: Size? = null
        for (resolution in resolutions) {
            val width = resolution.width
            val heightDifference = abs(width - screenHeight)
            if (heightDifference < bestLength) {
                bestLength = heightDifference
                bestResolution = resolution
            }

        }
        return bestResolution
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Log.d("TAG123", "onBackPressed: $mRecording")
        // Back is ignored while recording or paused; only an idle screen closes.
        if (!mRecording && !mPause) super.onBackPressed()
    }

    companion object {
        private const val EXTRA_FILTER_MODEL = "EXTRA_FILTER_MODEL"
        private const val CUSTOM = "CUSTOM"
        /**
         * Storage write access is added only on API 28 and lower.
         */
        val CAMERA_PERMISSIONS = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        ).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        /**
         * Nothing happens when there is no activity or its fragment manager is destroyed or has
         * saved state. Otherwise the screen opens after the interstitial flow, with the filter
         * sent as JSON.
         */
        fun start(act: FragmentActivity? = null, filterModel: FilterModel, isCustom: Boolean = false) {
            if (act != null && !act.supportFragmentManager.isDestroyed && !act.supportFragmentManager.isStateSaved) {
                CemAdManager.getInstance().showInterstitialReloadCallback(act, "inter_detail", afterAction = {
                    val intent = Intent(act, PlayFilterActivity::class.java)
                    intent.putExtra(EXTRA_FILTER_MODEL, Gson().toJson(filterModel))
                    intent.putExtra(CUSTOM, isCustom)
                    act.startActivity(intent)
                })
            }
        }
    }
}

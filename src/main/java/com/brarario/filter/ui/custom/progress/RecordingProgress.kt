package com.brarario.filter.ui.custom.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.brarario.filter.R

/**
 * Draws a bitmap stretched over the whole view, then an orange ring that grows clockwise from 12
 * o'clock as progress runs from 0 to 1 over durationSeconds.
 */
class RecordingProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 12f // Độ dày của vòng tròn
        strokeCap = Paint.Cap.ROUND
    }
    private var listener: AnimationListener? = null
    private var durationSeconds = 15
    private var progress = 0f // Giá trị tiến trình từ 0 đến 1
    private var colors: IntArray = intArrayOf()
    private var bitmapResource =
        R.drawable.img_recording // Lưu trữ resource drawable cho Bitmap
    var animator = ValueAnimator.ofFloat(0f, 1f)
    private val rectF = RectF() // Vùng không gian cho vẽ progress
    private var isDrawingBitmap = false
    private var isDrawing = false // Cờ để kiểm soát việc vẽ progress

    fun setCallbackListener(listener: AnimationListener) {
        this.listener = listener
    }

    /**
     * Read only when a fresh run starts, so it does not change a run that is paused or in
     * progress.
     */
    fun setTimeDuration(time: Int) {
        durationSeconds = time
    }

    fun startDraw() {
        // The guard keeps repeated calls from attaching a second set of listeners. Only
        // resetRecording clears it.
        if(!isDrawing) {
            isDrawing = true
            startAnimation()
        }
    }
    // Phương thức để tạm dừng progress animation
    fun pauseRecord() {
        // Swaps the centre icon and redraws. Progress stays where the animator stopped.
        bitmapResource = R.drawable.img_pause
        isDrawingBitmap = false
        animator.pause()
        invalidate()
    }

    // Phương thức để tiếp tục progress animation
    fun resumeRecord() {
        bitmapResource = R.drawable.img_recording
        isDrawingBitmap = false
        animator.resume()
        invalidate()
    }

    // Phương thức để đặt lại animation
    fun resetRecording() {
        bitmapResource = R.drawable.img_recording
        isDrawingBitmap = false
        progress = 0f
        // Listeners are removed from the old animator before it is cancelled and replaced, so it
        // no longer reports onFinish. The new animator gets its listeners on the next startDraw.
        animator.removeAllListeners()
        animator.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f)
        isDrawing = false
        invalidate()
    }

    private fun startAnimation() {
        // Kiểm tra trạng thái tạm dừng trên cùng một animator
        if (animator.isPaused) {
            animator.resume()
        } else {
            // Converts seconds to milliseconds, e.g. 15 gives 15000 ms.
            animator.duration = durationSeconds * 1000L
            animator.addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    listener?.onFinish()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            animator.start()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val size = viewWidth.coerceAtMost(viewHeight)
        // Insets the arc by half the stroke width, e.g. 6 for a 12 stroke, so the ring is not
        // clipped at the view edges.
        val padding = paint.strokeWidth / 2
        rectF.set(padding, padding, viewWidth - padding, viewHeight - padding) // Tính toán vùng cho vòng tròn

        // Vẽ Bitmap từ resource
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, bitmapResource)

        // Tạo hình chữ nhật cho Bitmap và xác định kích thước mới
        val bitmapRect =
            RectF(0f, 0f, viewWidth, viewHeight) // Xác định kích thước Bitmap là kích thước của view

        // Sử dụng Paint để scale và vẽ Bitmap trực tiếp
        val paint = Paint().apply {
            isAntiAlias = true // Khử răng cưa
        }

        canvas.drawBitmap(
            bitmap,
            null,
            bitmapRect,
            paint
        ) // Vẽ Bitmap lên Canvas với kích thước được scale

        // Vẽ progress hoặc vòng tròn tĩnh với màu cam #FF650E
        this.paint.color = Color.parseColor("#FF650E") // Đặt màu vòng tròn
        // For example, progress 0.25 gives a 90° sweep.
        val sweepAngle = 360 * progress // Tính toán góc quét đựa trên tiến trình

        // A start angle of -90° puts the arc's start at the top.
        canvas.drawArc(
            rectF,
            -90f,
            sweepAngle,
            false,
            this.paint
        ) // Vẽ vòng tròn với vùng rectF
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The run ends with the view, without reporting onFinish.
        animator.removeAllListeners()
        animator.cancel()
    }

    interface AnimationListener {
        fun onFinish()
    }
}

/*
 * Custom view that draws a row of rounded dots for a ViewPager2, plus one dot in the selected
 * color that follows page scrolling. The constructor reads sizes, colors and flags from
 * attributes; attachTo registers a page callback and requests layout. onMeasure sizes the view
 * from the dot count and rebuilds the dot list through createTabItems, which also places the
 * selected dot. The scroll callback moves only the selected dot's x and invalidates. onDraw paints
 * the fixed dots and then the selected one on top. In infinite mode the adapter has two extra
 * pages, one at each end, that stand for the last and first dots.
 */
package com.brarario.filter.ui.custom.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.brarario.filter.R
import com.brarario.filter.extension.dpToPx
import com.brarario.filter.extension.screenHeight
import com.brarario.filter.extension.screenWidth
import com.brarario.filter.extension.setCurrentItemWithDuration

import kotlin.math.abs

class PagerIndicator : View {

    companion object {
        private const val DEFAULT_DOT_COLOR = Color.BLUE;
        private const val DEFAULT_DOT_SELECTED_COLOR = Color.RED;
        private val DEFAULT_DOT_SIZE = 12f.dpToPx()
        private val DEFAULT_SPACE_BETWEEN_DOT = 4f.dpToPx()
    }

    /**
     * Fixed dots in left-to-right order, one per page, minus the two wrap pages in infinite mode.
     */
    private val dotItems = mutableListOf<IndicatorShapeHolder>()
    /**
     * Template shape; every dot and the selected dot get a clone of it, so the radius and
     * elevation set here reach all of them.
     */
    private val dotShape = IndicatorShape()
    /**
     * Drawn after the fixed dots, and its x is the only position that changes while scrolling.
     */
    private var dotSelected: IndicatorShapeHolder? = null

    private var spaceBetweenDot: Float = DEFAULT_SPACE_BETWEEN_DOT
    /**
     * Size the dots need, including padding, elevation and a small margin; set by calculateSize.
     */
    private var mWidth = 0f
    private var mHeight = 0f

    /**
     * Size actually measured, used to center the row of dots.
     */
    private var realWidth = 0f
    private var realHeight = 0f

    private var dotColor = DEFAULT_DOT_COLOR
    private var dotSelectedColor = DEFAULT_DOT_SELECTED_COLOR
    private var dotWidth = DEFAULT_DOT_SIZE
    /**
     * Dot count used while no adapter is attached.
     */
    private var countDots = 6
    private var viewPager: ViewPager2? = null
    private var dotRadius = 0f
    private var dotElevation = 0f
    private var isInfinite = false
    private var isDotClickable = false
    private var isMeasure = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator, defStyle, 0)
        dotRadius = typeArray.getDimension(R.styleable.PagerIndicator_dotCornerRadius, dotRadius)
        dotWidth = typeArray.getDimension(R.styleable.PagerIndicator_dotSize, dotWidth)
        spaceBetweenDot = typeArray.getDimension(R.styleable.PagerIndicator_dotSpacing, spaceBetweenDot)
        dotElevation = typeArray.getDimension(R.styleable.PagerIndicator_dotElevation, dotElevation)
        dotColor = typeArray.getColor(R.styleable.PagerIndicator_dotColor, dotColor)
        dotSelectedColor = typeArray.getColor(R.styleable.PagerIndicator_dotSelectedColor, dotSelectedColor)
        isInfinite = typeArray.getBoolean(R.styleable.PagerIndicator_isInfinite, isInfinite)
        isDotClickable = typeArray.getBoolean(R.styleable.PagerIndicator_dotClickable, isDotClickable)
        typeArray.recycle()

        // A non-positive corner radius falls back to half the dot size, which gives circles; for
        // example, 12 dp dots get a 6 dp radius.
        dotShape.radius = if (dotRadius <= 0) dotWidth / 2 else dotRadius
        dotShape.elevation = dotElevation
        // Renders in software, where the shadow layer set by IndicatorShape is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Builds the default dot count before any pager is attached or measured.
        createTabItems()
    }

    fun attachTo(viewPager: ViewPager2?){
        this.viewPager = viewPager
        setUpListener()
        // Requests layout so that onMeasure rebuilds the dots for the adapter's item count.
        requestLayout()
    }

    private fun setUpListener(){
        // Captured by the callback so that it can skip redraws when neither the pixel offset nor
        // the dot has changed.
        var lastPixel = 0
        var lastDot = 0
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Maps the page to a dot. In infinite mode page 0 stands for the last dot and the
                // last page for the first, and page p is otherwise dot p-1. For example, with 5
                // pages: 0→2, 4→0, 2→1.
                val pos = if (isInfinite){
                    if (position == 0){
                        dotItems.size - 1
                    } else {
                        if (position == (viewPager?.adapter?.itemCount ?: dotItems.size) - 1){
                            0
                        } else {
                            position - 1
                        }
                    }
                } else {
                    position
                }
                dotItems.getOrNull(pos)?.run{
                    // Converts the scroll fraction into whole pixels along one dot step. For
                    // example, with a step of 16 px and an offset of 0.55: 88 / 10 = 8. The pixel
                    // count and the dot are compared with the last ones, so redraws happen only
                    // when either changes.
                    val pixel = ((dotWidth + spaceBetweenDot) * positionOffset * 10).toInt() / 10
                    if (lastPixel != pixel || lastDot != pos){
                        lastPixel = pixel
                        lastDot = pos
                        // startX lies just past the last dot and endX one dot width before the
                        // first, so a selected dot pushed past startX wraps in from the left. For
                        // example, with dots at 0, 16 and 32, a size of 12 and a pixel value of
                        // 14: x = 46 > 44, so it becomes 46 - 44 - 12 = -10.
                        val startX = (dotItems.lastOrNull()?.x ?: 0f) + dotWidth
                        val endX = (dotItems.firstOrNull()?.x ?: 0f) - dotWidth
                        var x = this.x + pixel
                        if (x > startX){
                            x = x - startX + endX
                        }
                        dotSelected?.x = x
                        invalidate()
                    }
                }
            }
        })
    }

    private fun createTabItems(){
        // Returns early once a measure pass with a pager has locked the dots in place.
        if (isMeasure) return
        val size = calculateSize()

        dotItems.clear()
        val y = realHeight * .5f
        // Left edge of the first dot: half of the extra width the view has beyond what the dots
        // need, plus start padding and elevation. This centers the row; for example, realWidth 200
        // and mWidth 100 give 50 plus padding and elevation.
        val x = abs(realWidth * .5f - mWidth * .5f) + paddingStart + dotElevation
        for (i in 0 until size){
            val shape = ShapeDrawable(dotShape.clone())
            val item = IndicatorShapeHolder(shape)
            item.resizeShape(dotWidth, dotWidth)
            // Top edge sits half a dot above the view's vertical middle.
            item.y = y - dotWidth / 2
            // With 12 px dots and 4 px gaps, dots start at 0, 16 and 32 past x.
            item.x = (i * (dotWidth + spaceBetweenDot)) + x
            val paint = shape.paint
            paint.color = dotColor
            paint.isAntiAlias = true
            // The holder keeps the drawable's own paint, so the color setters and drawing use the
            // same object.
            item.paint = paint
            dotItems.add(item)
        }
        // The selected dot starts on the pager's current page, mapped as in the scroll callback;
        // without a pager it is dot 0.
        val currentItem = viewPager?.currentItem ?: 0
        val pos = if (isInfinite){
            viewPager?.let{
                if (currentItem == 0){
                    dotItems.size - 1
                } else {
                    if (currentItem == (viewPager?.adapter?.itemCount ?: dotItems.size) - 1){
                        0
                    } else {
                        currentItem - 1
                    }
                }
            } ?: run {
                currentItem
            }
        } else {
            currentItem
        }
        createMovingItem(pos)
    }

    /**
     * Places the selected dot over the fixed dot at position, with the same size and place. Inside
     * run, width, height, x and y are that fixed dot's values. An index out of range leaves the
     * previous selected dot unchanged.
     */
    private fun createMovingItem(position: Int){
        dotItems.getOrNull(position)?.run {
            val shape = ShapeDrawable(dotShape.clone())
            dotSelected = IndicatorShapeHolder(shape)
            val paint = shape.paint
            paint.color = dotSelectedColor
            paint.isAntiAlias = true
            dotSelected?.resizeShape(width = width, height = height)
            dotSelected?.y = y
            dotSelected?.x = x
            dotSelected?.paint = paint
        }
    }

    private fun calculateSize(): Int{
        // Without an adapter the count falls back to countDots; in infinite mode the two wrap
        // pages are not counted.
        val listSize = viewPager?.adapter?.itemCount ?: countDots
        val size = if (isInfinite) listSize - 2 else listSize
        // Example: 3 dots of 12 px with 4 px gaps and no padding or elevation give 36 + 8 + 2 = 46
        // px.
        mWidth = size * dotWidth + spaceBetweenDot * (size - 1) + paddingStart + paddingEnd + 2f + 2 * dotElevation
        mHeight = dotWidth + paddingTop + paddingBottom + 2 * dotElevation + 2f.dpToPx()
        return size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        calculateSize()
        // Wrap or unspecified widths use the needed width. An exact width is capped at the screen
        // width but never goes below the needed width.
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                realWidth = mWidth
            }
            MeasureSpec.AT_MOST -> {
                realWidth = mWidth
            }
            MeasureSpec.EXACTLY -> {
                realWidth = MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(context.screenWidth()).toFloat()
                realWidth = realWidth.coerceAtLeast(mWidth)
            }
        }
        // Height follows the same rules as width, capped at the screen height.
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                realHeight = mHeight
            }
            MeasureSpec.AT_MOST -> {
                realHeight = mHeight
            }
            MeasureSpec.EXACTLY -> {
                realHeight = MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(context.screenHeight()).toFloat()
                realHeight = realHeight.coerceAtLeast(mHeight)
            }
        }
        setMeasuredDimension(realWidth.toInt(), realHeight.toInt())

        if (!isMeasure){
            createTabItems()
            // Dots are rebuilt on every measure pass until a pager is attached. After that they
            // are created once and stay fixed until the spacing changes.
            isMeasure = viewPager != null
        }
    }

    /**
     * On release over a dot, moves the pager to that dot's page, shifted by one in infinite mode,
     * over 300 ms. It returns true for every event so the view receives the ACTION_UP that follows
     * ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            when (action) {
                MotionEvent.ACTION_UP -> if (isDotClickable){
                    dotItems.forEachIndexed { index, shape ->
                        val top = shape.y
                        val left = shape.x
                        val right = shape.x + dotWidth
                        val bottom = shape.y + dotWidth
                        // The hit box is the dot's square, edges included.
                        if (left <= event.x && event.x <= right && top <= event.y && event.y <= bottom){
                            val page = if (isInfinite) index + 1 else index
                            viewPager?.setCurrentItemWithDuration(page, 300, pagePxWidth = context.screenWidth() - 32f.dpToPx())
                        }
                    }
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        dotItems.forEach { item ->
            drawItem(canvas, item)
        }
        // Drawn last so that the selected dot covers the fixed dot beneath it.
        dotSelected?.run {
            drawItem(canvas, this)
        }
        canvas.restoreToCount(saveCount)
    }

    /**
     * Holders keep their position apart from the drawable's bounds, so the canvas is shifted to x,
     * y for each draw and then restored.
     */
    private fun drawItem(canvas: Canvas, shapeHolder: IndicatorShapeHolder){
        canvas.save()
        canvas.translate(shapeHolder.x, shapeHolder.y)
        shapeHolder.shape.draw(canvas)
        canvas.restore()
    }

    fun setSpaceBetweenDots(space: Float){
        this.spaceBetweenDot = space
        // isMeasure must be cleared before requestLayout, or onMeasure would keep the old dot
        // positions.
        isMeasure = false
        requestLayout()
        this.invalidate()
    }
    /**
     * Recolors the existing dots and sets the color for dots built later.
     */
    fun setDotColor(color: Int){
        dotColor = color
        dotItems.forEach { it.color = color }
        invalidate()
    }

    /**
     * Only the paint of the current selected dot changes here; a selected dot created later takes
     * dotSelectedColor.
     */
    fun setDotSelectedColor(color: Int){
        dotSelectedColor = color
        dotSelected?.color = color
        invalidate()
    }
}

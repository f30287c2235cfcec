/*
 * Builds a horizontal row of icon-and-title cells from a menu XML and keeps one cell selected in
 * step with a ViewPager2. init reads the styled attributes, readMenu fills items, and buildItems
 * turns them into equal-width cells. Any later change to the floating flag or the text colours
 * rebuilds every cell. A click goes to the listener first and then selects the cell and moves the
 * pager. A page change maps back to a cell through pageOf, so both directions share selectedIndex.
 */
package com.brarario.filter.ui.custom.bottom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.util.Xml
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.brarario.filter.R

import org.xmlpull.v1.XmlPullParser

/**
 * The bottom bar of activity_main: one item per <item> of its app:oneMenu. Items that show a
 * fragment are the pages of the attached ViewPager2, in menu order; an app:floating item is drawn
 * raised above the bar's top line and only reports its clicks.
 */
class OneBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Parallel lists: itemViews[i] is the cell built for items[i], and both use the same
     * positions.
     */
    private val items = arrayListOf<Item>()
    private val itemViews = arrayListOf<LinearLayout>()
    private val linePaint = Paint()
    private val backgroundPaint = Paint().apply { color = Color.WHITE }
    /**
     * The floating layout applies only while this flag is on and an item is marked floating;
     * setFloatingEnable rebuilds the cells.
     */
    private var floatingEnable: Boolean
    private val floatingUp: Int
    private val floatingPadding: Int
    private val textTopMargin: Int
    private var itemTextColors: ColorStateList?
    private var viewPager: ViewPager2? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var selectedIndex = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        // Lets cells draw into the top padding and past the bar's bounds, which the floating cell
        // needs once it is translated up.
        clipChildren = false
        clipToPadding = false
        // A ViewGroup skips onDraw by default; without this the white background and the top line
        // would not be drawn.
        setWillNotDraw(false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.One_StyleBottomLayout)
        floatingEnable = typedArray.getBoolean(R.styleable.One_StyleBottomLayout_oneFloatingEnable, false)
        floatingUp = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneFloatingUp, 0)
        floatingPadding = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneFloatingPadding, 0)
        textTopMargin = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneItemTextTopMargin, 0)
        itemTextColors = typedArray.getColorStateList(R.styleable.One_StyleBottomLayout_oneItemTextColor)
        linePaint.color = typedArray.getColor(R.styleable.One_StyleBottomLayout_oneItemTopLineColor, Color.LTGRAY)
        val iconWidth = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneItemIconWidth, dp(24f))
        val iconHeight = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneItemIconHeight, dp(24f))
        val padding = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneItemPadding, dp(6f))
        val textSize = typedArray.getDimensionPixelSize(R.styleable.One_StyleBottomLayout_oneItemTextSize, dp(12f))
        // 0 when app:oneMenu is absent; the bar then has no items, and buildItems leaves it empty.
        val menu = typedArray.getResourceId(R.styleable.One_StyleBottomLayout_oneMenu, 0)
        typedArray.recycle()
        if (menu != 0) readMenu(menu, iconWidth, iconHeight, padding, textSize)
        buildItems()
    }

    /** Reads each <item>: android:id, app:icon, app:title, app:floating and app:showFragment. */
    private fun readMenu(menu: Int, iconWidth: Int, iconHeight: Int, padding: Int, textSize: Int) {
        val parser = resources.getXml(menu)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Every other parser event is skipped, so item tags are collected in document order at
            // any depth.
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "item") continue
            val typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ITEM_ATTRS)
            items.add(Item().apply {
                // android:id is read from the raw parser in the Android namespace because it is
                // not in ITEM_ATTRS; a missing id gives 0.
                id = parser.getAttributeResourceValue(ANDROID_NS, "id", 0)
                isFloating = typedArray.getBoolean(0, false)
                drawable = typedArray.getDrawable(1)
                // showFragment defaults to the opposite of floating, so a floating item gets no
                // page unless it asks for one.
                showFragment = typedArray.getBoolean(2, !isFloating)
                title = typedArray.getString(3)
                this.iconWidth = iconWidth
                this.iconHeight = iconHeight
                this.padding = padding
                titleSize = textSize
            })
            typedArray.recycle()
        }
        parser.close()
    }

    private fun buildItems() {
        removeAllViews()
        itemViews.clear()
        val raised = floatingEnable && items.any { it.isFloating }
        // The top padding reserves floatingUp of room for the raised cell, and onDraw starts the
        // background below it, so the raised part sits above the bar's line.
        setPadding(0, if (raised) floatingUp else 0, 0, 0)
        items.forEachIndexed { index, item ->
            val floating = floatingEnable && item.isFloating
            val itemView = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(0, item.padding, 0, item.padding)
                // The floating cell moves up by exactly the reserved padding. Its icon box grows
                // by floatingPadding on each side, so a 24 dp icon with 8 dp padding gets a 40 dp
                // box.
                if (floating) translationY = -floatingUp.toFloat()
                addView(ImageView(context).apply { setImageDrawable(item.drawable) }, if (floating) {
                    LayoutParams(item.iconWidth + 2 * floatingPadding, item.iconHeight + 2 * floatingPadding)
                } else {
                    LayoutParams(item.iconWidth, item.iconHeight)
                })
                item.title?.let { title ->
                    addView(TextView(context).apply {
                        text = title
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, item.titleSize.toFloat())
                        itemTextColors?.let { setTextColor(it) }
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        topMargin = textTopMargin
                    })
                }
                // index is the item's position in items, not its page; onItemClick converts it
                // with pageOf.
                setOnClickListener { onItemClick(index) }
            }
            itemViews.add(itemView)
            // A width of 0 with weight 1 shares the bar's width equally among all cells.
            addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Reapplies the last selection to the new cells, so a rebuild keeps the selected item;
        // with no items this only stores the index.
        select(selectedIndex)
    }

    /**
     * A listener returning true has handled the click itself; otherwise an item that shows a
     * fragment becomes the selected one and its page is shown.
     */
    private fun onItemClick(index: Int) {
        val item = items[index]
        // A null listener counts as not handled.
        if (onItemSelectedListener?.onItemSelected(item, index) == true) return
        if (item.showFragment) {
            select(index)
            // Jumps without animation; the pager's onPageSelected then maps the page back to the
            // same index.
            viewPager?.setCurrentItem(pageOf(index), false)
        }
    }

    private fun select(index: Int) {
        selectedIndex = index
        // The item's isChecked and the cell's isSelected are both set, so the title colour state
        // list picks up the selected state.
        items.forEachIndexed { i, item -> item.isChecked = i == index }
        itemViews.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    /** The page of an item that shows a fragment: the number of such items before it. */
    private fun pageOf(index: Int) = items.take(index).count { it.showFragment }

    fun attachViewPager(activity: FragmentActivity, viewPager: ViewPager2, fragments: List<Fragment>) {
        this.viewPager = viewPager
        viewPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount() = fragments.size
            // Page i shows fragments[i], so the list has to follow the order of the showFragment
            // items.
            override fun createFragment(position: Int) = fragments[position]
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The reverse of pageOf: with items [A, floating F, B] where only A and B show
                // fragments, page 1 maps to index 2.
                val index = items.indices.firstOrNull { items[it].showFragment && pageOf(it) == position }
                index?.let { select(it) }
            }
        })
    }

    fun setFloatingEnable(enable: Boolean) {
        floatingEnable = enable
        buildItems()
    }

    fun setTopLineColor(color: Int) {
        linePaint.color = color
        invalidate()
    }

    /** The item titles take their colours from this colour state list (selected or not). */
    fun setItemColorStateList(@DrawableRes colorStateList: Int) {
        itemTextColors = ContextCompat.getColorStateList(context, colorStateList)
        buildItems()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    /** The bar's own background and top line start below the room left for a raised item. */
    override fun onDraw(canvas: Canvas) {
        val top = paddingTop.toFloat()
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), backgroundPaint)
        // The top line is 1 dp tall and is drawn over the top edge of the white background.
        canvas.drawRect(0f, top, width.toFloat(), top + dp(1f), linePaint)
        super.onDraw(canvas)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        /** Sorted by id, as obtainStyledAttributes needs: floating, icon, showFragment, title. */
        private val ITEM_ATTRS = intArrayOf(R.attr.floating, R.attr.icon, R.attr.showFragment, R.attr.title)
    }
}

/*
 * Holds the changeable settings for one bottom bar entry: icon, title, sizes, message count, and
 * flags for floating, fragment, checkable and checked state.
 */
package com.brarario.filter.ui.custom.bottom

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class Item {
    var icon: StateListDrawable? = null
    var title: String? = null
    var isFloating: Boolean=false
    var iconWidth = 0
    var iconHeight = 0
    var padding = 0
    var titleSize = 0
    var msgCount: Int = 0
    var id = 0
    var drawable: Drawable?=null
    var showFragment: Boolean = true
    var isCheckable: Boolean = true
    var isChecked: Boolean = false

    /**
     * Only the title, floating flag, icon size and padding appear in the text.
     */
    override fun toString(): String {
        return "title: ${this.title} isFloating: ${this.isFloating} iconWidth: ${this.iconWidth} " +
                "iconHeight:  ${this.iconHeight} padding: ${this.padding}"
    }
}

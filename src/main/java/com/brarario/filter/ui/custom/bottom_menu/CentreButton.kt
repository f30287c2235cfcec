/*
 * Draws a floating action button that checks whether its normal touch handling used an event and
 * tidies up when it did not.
 */
package com.brarario.filter.ui.custom.bottom_menu

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent

import com.google.android.material.floatingactionbutton.FloatingActionButton

@SuppressLint("AppCompatCustomView")
class CentreButton : FloatingActionButton {
    @SuppressLint("RestrictedApi")
    constructor(context: Context) : super(context)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val dealt = super.onTouchEvent(ev)

        // When an event is not used, any pending long press is cancelled on release and the
        // pressed state is cleared.
        if (!dealt) {
            if (ev.action == MotionEvent.ACTION_UP) {
                cancelLongPress()
            }
            isPressed = false
        }
        return dealt
    }
}

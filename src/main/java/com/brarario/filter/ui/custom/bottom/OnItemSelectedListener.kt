/*
 * Takes the chosen Item and its position and returns a Boolean.
 */
package com.brarario.filter.ui.custom.bottom

interface OnItemSelectedListener {
    //click item
    fun onItemSelected(item: Item, position: Int): Boolean
}

package com.brarario.filter.ui.custom.bottom_menu

interface SpaceOnLongClickListener {
    // When space item is long clicked, call this method.
    fun onCentreButtonLongClick()

    /**
     * Regular items report both an index and a name; the centre button has its own callback.
     */
    fun onItemLongClick(itemIndex: Int, itemName: String)
}

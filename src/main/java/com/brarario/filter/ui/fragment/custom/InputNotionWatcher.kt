/*
 * Clears the empty-input warning on the content field once it holds text: a non-empty change
 * deselects the field and hides the notice view.
 */
package com.brarario.filter.ui.fragment.custom

import android.text.Editable
import android.text.TextWatcher
import com.norribex.admodule.ext.gone
import com.brarario.filter.databinding.PopupEditContentBinding

class InputNotionWatcher(private val binding: PopupEditContentBinding) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text leaves the warning as it is, so it stays until the user types something.
        if (s.toString().isNotEmpty()) {
            binding.edtInputContent.isSelected = false
            binding.tvNotion.gone()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

/*
 * Shows three non-cancelable confirmation dialogs on a FragmentActivity, each built the same way
 * from its own view binding. Every dialog is sized to 85% of the screen width over a transparent
 * window. Only the delete button runs the caller's callback before closing, while back and cancel
 * just dismiss. The first variant also logs analytics events when it is shown and when cancel is
 * tapped.
 */
package com.brarario.filter.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.norribex.admodule.analytics.event.LogEventManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brarario.filter.databinding.LayoutCancelBinding
import com.brarario.filter.databinding.LayoutDeleteItemBinding
import com.brarario.filter.databinding.LayoutResetRecordingBinding
import com.brarario.filter.extension.setOnSingleClickListener

fun FragmentActivity.showPopupExit(onDeleteClick: () -> Unit) {
    // Nothing is shown once the fragment manager is destroyed or has saved its state, and in that
    // case the callback is never called.
    if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
        // Inflated with no parent because the dialog supplies its own container.
        val binding: LayoutCancelBinding =
            LayoutCancelBinding.inflate(LayoutInflater.from(this), null, false)

        val width =
            (resources.displayMetrics.widthPixels * 0.85).toInt() // 85% of screen width
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // The transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // On a screen 1080 px wide this gives a width of 918 px, and the height wraps the content.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Logged each time the dialog is built, before any button is tapped.
        LogEventManager.logEventAndParams(
            binding.root.context,
            "Preview_result_need_show_discard_pop_up"
        )

        binding.btnBack.setOnSingleClickListener {
            dialog.dismiss()
        }
        binding.btnCancel.setOnSingleClickListener {
            LogEventManager.logEventAndParams(
                binding.root.context,
                "Preview_result_discard_click_cancel"
            )
            dialog.dismiss()
        }
        binding.btnDelete.setOnSingleClickListener {
            // The callback runs before dismiss, so it runs while the dialog is still open.
            onDeleteClick.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * Same construction as showPopupExit with the reset-recording layout and no analytics events.
 */
fun FragmentActivity.popupConfirmReset(onDeleteClick: () -> Unit) {
    if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
        val binding: LayoutResetRecordingBinding =
            LayoutResetRecordingBinding.inflate(LayoutInflater.from(this), null, false)

        val width =
            (resources.displayMetrics.widthPixels * 0.85).toInt() // 85% of screen width
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.btnBack.setOnSingleClickListener {
            dialog.dismiss()
        }
        binding.btnCancel.setOnSingleClickListener {
            dialog.dismiss()
        }
        binding.btnDelete.setOnSingleClickListener {
            onDeleteClick.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}

/**
 * Same construction as popupConfirmReset with the delete-item layout.
 */
fun FragmentActivity.popupConfirmDelete(onDeleteClick: () -> Unit) {
    if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
        val binding: LayoutDeleteItemBinding =
            LayoutDeleteItemBinding.inflate(LayoutInflater.from(this), null, false)

        val width =
            (resources.displayMetrics.widthPixels * 0.85).toInt() // 85% of screen width
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.btnBack.setOnSingleClickListener {
            dialog.dismiss()
        }
        binding.btnCancel.setOnSingleClickListener {
            dialog.dismiss()
        }
        binding.btnDelete.setOnSingleClickListener {
            onDeleteClick.invoke()
            dialog.dismiss()
        }
        dialog.show()
    }
}

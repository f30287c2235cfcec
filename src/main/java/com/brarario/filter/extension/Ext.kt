/*
 * Context and Activity helpers that share a file, read screen size and status bar height, show
 * toasts and open this app's settings page; each acts only through its receiver and keeps no state
 * between calls.
 */
package com.brarario.filter.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Does nothing when the file is missing, and the MIME type is fixed to video/mp4 whatever the file
 * holds.
 */
fun Context.shareFile(videoFile: File) {
    if (videoFile.exists()) {
        // The authority must match a FileProvider declared as packageName.fileProvider whose paths
        // cover this file, otherwise getUriForFile throws IllegalArgumentException.
        val contentUri =
            FileProvider.getUriForFile(this, "$packageName.fileProvider", videoFile)
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, contentUri)
        share.type = "video/mp4"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Share file via"))
    }
}

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun Context.toastMessageShortTime(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.toastMessageLongTime(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/**
 * The system's status bar height in px, 0 when the platform does not define it.
 */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * Opens this app's page in the system settings, where a denied permission can be granted.
 */
fun Activity.goToSetting() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

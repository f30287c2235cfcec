package com.brarario.filter.extension

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

fun Context.shareFile(videoFile: File) {
    // A missing file does nothing, with no error.
    if (videoFile.exists()) {
        // The authority must match the manifest's FileProvider, or getUriForFile throws
        // IllegalArgumentException.
        val contentUri =
            FileProvider.getUriForFile(this, "$packageName.fileProvider", videoFile)
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, contentUri)
        share.type = "image/*"
        // Without this grant the receiving app cannot open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, "Share file via"))
    }
}

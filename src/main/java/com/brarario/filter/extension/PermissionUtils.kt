/*
 * Chooses which storage-related runtime permission to request from the device's API level and
 * passes it to a caller-supplied launcher, which owns the result callback. Android 13 and later
 * get a media-specific read permission; older versions get write-external-storage.
 */
package com.brarario.filter.extension

import android.os.Build
import androidx.activity.result.ActivityResultLauncher

private  val REQUIRED_PERMISSIONS_STORAGE ="android.permission.WRITE_EXTERNAL_STORAGE"

private  val REQUIRED_PERMISSION_IMAGE = "android.permission.READ_MEDIA_IMAGES"

private  val REQUIRED_PERMISSION_VIDEO = "android.permission.READ_MEDIA_VIDEO"

fun requestStoragePermission(launcherRequireStorage: ActivityResultLauncher<String>) {
    when {

        // Android 13 split storage access into per-media permissions, so only image read access is
        // requested here.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            launcherRequireStorage.launch(REQUIRED_PERMISSION_IMAGE)
        }

        else -> {
            launcherRequireStorage.launch(REQUIRED_PERMISSIONS_STORAGE)
        }
    }
}

fun requestVideoPermission(launcherRequireStorage: ActivityResultLauncher<String>) {
    when {

        // This is the same version split as the image request, with video read access from Android
        // 13 on.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            launcherRequireStorage.launch(REQUIRED_PERMISSION_VIDEO)
        }

        else -> {
            launcherRequireStorage.launch(REQUIRED_PERMISSIONS_STORAGE)
        }
    }
}

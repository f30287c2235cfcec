/*
 * Builds the runtime permission names needed for camera capture and media storage and passes them
 * to launchers that callers register. It can also check a single permission directly and run a
 * granted or denied callback. Storage-related choices depend on the device's API level.
 */
package com.brarario.filter.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Computed once when the file loads. Write-storage access is added only on Android 9 (API 28) and
 * below.
 */
private val REQUIRED_PERMISSIONS: Array<String> = run {
        val permission = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
        )
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permission.add((Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
        permission.toTypedArray()

    }

private const val REQUIRED_PERMISSIONS_STORAGE =
    Manifest.permission.WRITE_EXTERNAL_STORAGE

private const val REQUIRED_PERMISSION_IMAGE =
    Manifest.permission.READ_MEDIA_IMAGES

fun FragmentActivity.checkCameraPermission(launcher: ActivityResultLauncher<Array<String>>) {
    launcher.launch(REQUIRED_PERMISSIONS)
}

fun checkStoragePermission(launcher: ActivityResultLauncher<String>) {
    // Android 13 (TIRAMISU) and later request READ_MEDIA_IMAGES, and earlier versions request
    // WRITE_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        launcher.launch(REQUIRED_PERMISSION_IMAGE)
    } else {
        launcher.launch(REQUIRED_PERMISSIONS_STORAGE)
    }
}

fun checkPermissionUtils(
    context: Context,
    permission: String,
    onGranted: (() -> Unit)? = null,
    onDeny: (() -> Unit)? = null
) {
    // Both callbacks are optional, so a null onGranted or onDeny makes that outcome do nothing.
    if (ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted?.invoke()
    } else if (onDeny != null) {
        onDeny.invoke()
    }
}

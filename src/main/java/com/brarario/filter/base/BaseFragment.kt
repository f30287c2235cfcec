/*
 * Chains a permission request to a gallery pick. Launching launcherRequireStorageAndPicImage with
 * a permission name asks for it. If granted, a pick intent over external video content opens; if
 * refused, the user goes to settings. A picked Uri becomes a file path that is passed to
 * getPathPermission, which subclasses override. Both launchers are registered at construction
 * time.
 */
package com.brarario.filter.base

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.brarario.filter.extension.goToSetting
import com.brarario.filter.utils.getPath

abstract class BaseFragment : Fragment() {
    val launcherRequireStorageAndPicImage: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                try {
                    activity?.apply {
                        val pickImageIntent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        )
                        launcher.launch(pickImageIntent)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // A refusal sends the user to settings instead of asking again.
                activity?.goToSetting()
            }
        }

    open fun getPathPermission(url: String) {}

    /**
     * It is declared after the permission launcher but only read inside that launcher's result
     * callback, which runs after construction, so it is initialised by then.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it != null) {
                if (it.resultCode == Activity.RESULT_OK) {
                    val selectedImageUri = it.data?.data
                    if (selectedImageUri != null) {
                        // A cancelled pick, a missing Uri or a null path ends quietly without
                        // calling getPathPermission.
                        val path = activity?.getPath(selectedImageUri)
                        if (path != null) {
                            getPathPermission(path)
                        }
                    }
                }
            }
        }
}

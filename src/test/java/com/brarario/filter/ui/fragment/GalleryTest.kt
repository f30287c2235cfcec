/*
 * Drives the Profile tab's video gallery through a launched MainActivity. gallery() grants
 * notification permission, opens the app, taps the last bottom tab and then the album entry, and
 * waits until the list's first holder, the add tile, exists. add() taps that tile and answers the
 * single video permission request by calling onRequestPermissionsResult itself. The first test
 * serves one copied file through a provider registered under the media authority, hands the
 * picker's result back, then opens the new row and deletes it through the confirm dialog. The
 * second test checks that a denial leads to the app's settings screen.
 */
package com.brarario.filter.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import com.brarario.filter.AppStart
import com.brarario.filter.R
import com.brarario.filter.ui.activity.MainActivity
import com.brarario.filter.ui.activity.PreviewAlbumActivity
import com.norribex.admodule.AdTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The gallery on the Profile tab (on a phone-sized screen: Robolectric's default leaves the tab's lists no room): the add tile picks a video into a row; a row opens, and deletes after the confirm. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    /** The system's video store, holding the one video the picker gives. */
    class Videos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query the same way, whatever the uri, projection or selection: one row
         * whose DATA column is the picked file's path. A content uri therefore resolves to a real
         * file on disk. It reads the companion's picked, so picked must be assigned before any
         * query arrives.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(picked.path)) }
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * Writes are refused: insert returns no uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The ad module's managers outlive a single test, so their state is cleared before each one.
     */
    @Before
    fun reset() = AdTestSupport.reset()

    /** The Profile tab's gallery, for a user who has answered the notification permission (one request at a time). */
    private fun gallery(): Pair<MainActivity, ProfileFragment> {
        // Granted up front so the launch raises no notification prompt, and the video request made
        // later is the one lastRequestedPermission returns.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = AppStart.launch() as MainActivity
        // The last child of the bottom bar is taken as the Profile tab. The 400 ms run lets the
        // fragment switch and its layout settle.
        main.binding.oneBottomLayout.run { getChildAt(childCount - 1) }.performClick()
        AppStart.run(400)
        // single() fails if the Profile fragment is missing or present twice.
        val profile = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        profile.binding.llAlbum.performClick()
        // Position 0 is the add tile. Its holder only exists once the list has been laid out with
        // room on the configured screen size.
        AppStart.until { profile.binding.rcvAlbum.findViewHolderForAdapterPosition(0) != null }
        return main to profile
    }

    /** Taps the add tile and answers the video permission request. */
    private fun add(main: MainActivity, profile: ProfileFragment, granted: Boolean) {
        profile.binding.rcvAlbum.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // Exactly one permission, the video one, must be requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // The grant is recorded in the shadow as well as reported in the result, so any later
        // permission check agrees with the answer.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /**
     * Urls of the listed items with the add tile left out. They are read from the adapter's
     * differ, so only lists already submitted count.
     */
    private fun rows(profile: ProfileFragment) = profile.adapter!!.differ.currentList.filter { !it.isAdd }.map { it.url }

    @Test
    fun aPickedVideoBecomesARowThatOpensAndIsDeletedAfterTheConfirm() {
        picked = File(RuntimeEnvironment.getApplication().filesDir, "mine.mp4")
        // A real video is copied into app storage, so the path the provider reports points at an
        // existing file.
        File("stubs/content/RankingFilter/Animals/Videos/1.mp4").copyTo(picked, true)
        // Registering under MediaStore.AUTHORITY routes media queries to Videos.
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
        val (main, profile) = gallery()

        add(main, profile, granted = true)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        // The id at the end of the uri makes no difference, since Videos answers every query with
        // picked.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")))
        AppStart.until { rows(profile).isNotEmpty() }
        // The row keeps the file path taken from the DATA column, not the content uri.
        assertEquals(listOf(picked.path), rows(profile))

        AppStart.run(400)
        // Position 1 is the new row, just after the add tile.
        profile.binding.rcvAlbum.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The started intent is only recorded, so the preview screen is built from it by hand.
        val preview = Robolectric.buildActivity(PreviewAlbumActivity::class.java, intent).setup().get()
        AppStart.run(400)
        assertEquals(View.VISIBLE, preview.binding.btnDelete.visibility)
        preview.binding.btnDelete.performClick()
        AppStart.run(400)
        // The first tap only opens the confirm dialog, and the screen stays open until the
        // dialog's own delete button is pressed.
        assertFalse(preview.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()

        assertTrue(preview.isFinishing)
        // The deletion reaches the gallery's list, which sits in the other screen.
        AppStart.until { rows(profile).isEmpty() }
    }

    @Test
    fun aDeniedVideoPermissionOpensTheAppSettings() {
        val (main, profile) = gallery()

        add(main, profile, granted = false)

        // After a denial, the next started activity is the app-details settings screen rather than
        // the picker.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    companion object {
        /**
         * Static, so the provider, which Robolectric instantiates from its class, can read it.
         * Being lateinit, a query before the first assignment throws.
         */
        lateinit var picked: File
    }
}

/*
 * Drives the custom-filter screens of CustomActivity end to end under Robolectric. The tests cover
 * listing, playing, selecting and deleting saved filters, the two-step add flow with photo picker
 * and cropper, the option popups and colour pickers, and the edit sheet. Each test starts from a
 * CustomActivity built from the intent CustomActivity.start sends, with the stub content server
 * online. Helpers tap with looper idling, wait for fragments or row counts through AppStart.await,
 * and answer the photo picker through PickedPhotos, which maps a content URI back to a file path.
 */
package com.brarario.filter.custom

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brarario.filter.CemApplication
import com.brarario.filter.R
import com.brarario.filter.AppStart
import com.brarario.filter.AppStart.await
import com.brarario.filter.data.model.CategoryCustomDesk
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.ui.activity.CustomActivity
import com.brarario.filter.ui.activity.PlayFilterActivity
import com.brarario.filter.ui.fragment.custom.AddMoreOptionFragment
import com.brarario.filter.ui.fragment.custom.AddNewFilterFragment
import com.brarario.filter.ui.fragment.custom.ChooseOptionBottomSheet
import com.brarario.filter.ui.fragment.custom.ListCustomFragment
import com.brarario.filter.ui.fragment.custom.PopupContentFragment
import com.brarario.filter.ui.fragment.custom.PopupCropImageFragment
import com.brarario.filter.viewmodel.CustomViewModel
import com.canhub.cropper.BitmapUtils
import com.google.gson.Gson
import com.norribex.admodule.AdTestSupport
import com.skydoves.colorpickerview.ColorPickerView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The system photo picker's media provider (a device boundary): a picked image's `_data` is its file path. */
class PickedPhotos : ContentProvider() {
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(uri.path)) }
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class CustomFiltersTest {
    private val app = RuntimeEnvironment.getApplication() as CemApplication
    private lateinit var activity: CustomActivity
    /**
     * Looked up on each use from the current activity, so every screen's state is read through
     * that activity's CustomViewModel.
     */
    private val viewModel get() = ViewModelProvider(activity)[CustomViewModel::class.java]
    /**
     * Each read copies the deck's Image2.png into the cache again, overwriting it, and returns the
     * same path.
     */
    private val photo get() = File(app.cacheDir, "photo.png").apply { File("stubs/content/HeadsUp/CustomDeck/Emoji/Image2.png").copyTo(this, true) }
    /**
     * Waits for the resumed list screen before returning its RecyclerView.
     */
    private val list get() = shown<ListCustomFragment>().binding.rcvCustom

    @Before
    fun openCustomFilters() {
        AdTestSupport.reset()
        AdTestSupport.fetchConfig()
        // Brings up the stub content server and a connected network before any screen asks for
        // decks.
        AppStart.online()
        // Granted up front, so the app's photo picking finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registered under the authority media, the one pick() builds its content URIs with.
        Robolectric.setupContentProvider(PickedPhotos::class.java, "media")
        // The cropper asks the GPU (EGL, a device boundary) for its largest texture: answered here.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // CustomActivity.start needs a starting activity; the intent it starts is then built into
        // the CustomActivity, so the test gets the same extras the app passes.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CustomActivity.start(home)
        activity = Robolectric.buildActivity(CustomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Requests the saved custom filters through the view model.
        viewModel.getDataCustom()
    }

    /**
     * Waits until the adapter holds exactly count rows; await throws after 30 s otherwise.
     */
    private fun RecyclerView.awaitRows(count: Int) = await { adapter!!.itemCount.takeIf { it == count } }

    /**
     * Takes the last resumed fragment of type F, so when screens stack the newest one wins; it
     * waits until one exists.
     */
    private inline fun <reified F : Fragment> shown(): F =
        await { activity.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull { it.isResumed } }

    private fun tap(view: View) {
        // Idling 400 ms first lets timed work from the earlier step pass. performClick must report
        // that a listener ran, and the final idle runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Row [position] laid out as the screen shows it, or its view [id]. */
    private fun RecyclerView.row(position: Int, id: Int = View.NO_ID): View {
        // Measures with unspecified specs and lays out at 1080 x 1920 so rows get view holders;
        // without it findViewHolderForAdapterPosition gives null for rows never laid out.
        measure(0, 0); layout(0, 0, 1080, 1920)
        // An id not found in the row falls back to the row view itself.
        return findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<View>(id) ?: it }
    }

    /** Answers the system photo picker the app has just opened with [file]. */
    private fun pick(file: File) {
        // Takes the activity-for-result the app started and checks it is the system photo picker
        // before answering it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media" + file.path)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The folder is name_1 in filesDir; each named file is written with its own name as contents,
     * so a later check can tell which files were copied or removed.
     */
    private fun savedFilter(name: String, vararg files: String): FilterModel {
        val filter = FilterModel("1$name", "${name}_1", "https://x/$name.png", files.size, 3, nameCategory = name)
        File(app.filesDir, filter.folder).mkdirs()
        files.forEach { File(app.filesDir, "${filter.folder}/$it.png").writeText(it) }
        viewModel.saveFilterToLocal(filter)
        return filter
    }

    /**
     * Sorted file names in filesDir/name; a missing folder gives an empty list.
     */
    private fun folder(name: String) = File(app.filesDir, name).list().orEmpty().sorted()

    /** From the list's Add (after the `inter_add` interstitial) to the step-one screen with the deck loaded. */
    private fun openAdd(): AddNewFilterFragment {
        tap(shown<ListCustomFragment>().binding.llAdd)
        // Waiting for five rows makes sure the deck has arrived before any tile is tapped.
        return shown<AddNewFilterFragment>().also { it.binding.rcvListImage.awaitRows(5) }
    }

    /** Step one filled with [name] and the deck's first image, then Next step. */
    private fun nextStep(add: AddNewFilterFragment, name: String): AddMoreOptionFragment {
        add.binding.edtInputName.setText(name)
        // Row 1 is the deck's first image, since row 0 is the own-photo tile (imgPhoto).
        tap(add.binding.rcvListImage.row(1))
        tap(add.binding.llNextStep)
        return shown()
    }

    @Test
    fun theListPlaysAFilterAndDeletesTheTickedOnesWithTheirFiles() {
        savedFilter("Cats", "1", "2"); savedFilter("Dogs", "1")
        val screen = shown<ListCustomFragment>().binding
        list.awaitRows(2)
        // The first row may be either filter, so its shown name decides which folder must go
        // later.
        val name = (list.row(0, R.id.tvDescription) as TextView).text
        tap(list.row(0))
        val play = await { shadowOf(activity).nextStartedActivity }
        assertEquals(PlayFilterActivity::class.java.name, play.component!!.className)
        val model = Gson().fromJson(play.getStringExtra("EXTRA_FILTER_MODEL"), FilterModel::class.java)
        // Playing a custom filter passes the model as JSON with isCustom set, plus the CUSTOM
        // extra as true.
        assertEquals(listOf("${name}_1", "true", "true"), listOf(model.folder, "${model.isCustom}", "${play.getBooleanExtra("CUSTOM", false)}"))

        tap(screen.btnSelect)
        tap(list.row(0, R.id.imgState))
        list.adapter!!.notifyItemChanged(0) // scrolled away and back
        // After rebinding, the tick must still show.
        assertTrue(list.row(0, R.id.imgState).isSelected)
        tap(screen.llDelete)
        // Delete asks for confirmation in a dialog, and only its btnDelete removes the rows and
        // folders.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!)
        list.awaitRows(1)
        // Once deletion finishes, Delete loses its selected look.
        await { screen.llDelete.takeIf { !it.isSelected } }
        assertFalse(File(app.filesDir, "${name}_1").exists())
        // Exactly one of the two folders remains, the one of the filter that was not ticked.
        assertEquals(1, listOf("Cats_1", "Dogs_1").count { File(app.filesDir, it).exists() })
        tap(screen.btnDone)
        // Done leaves select mode, bringing back Select and Add.
        assertTrue(screen.btnSelect.isShown && screen.llAdd.isShown)
        tap(screen.btnBack)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewFilterNeedsANameAndAnImageFromTheDeckOrTheOwnPhotos() {
        val add = openAdd().binding
        // The two tabs come from the stub content's decks, in the order shown.
        assertEquals(listOf("Emoji", "Colors"), (0 until add.tlCategory.tabCount).map { add.tlCategory.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvContentTab)!!.text })
        tap(add.llNextStep)
        // Next with no name shows tvNotion; with a name but no image it shows the empty-album hint
        // instead.
        assertTrue(add.tvNotion.isShown)
        // The surrounding spaces are trimmed, since the saved name below is Pets.
        add.edtInputName.setText("  Pets ")
        tap(add.llNextStep)
        assertTrue(add.tvEmptyAlbum.isShown)
        tap(add.rcvListImage.row(0, R.id.imgPhoto))
        pick(photo)
        add.rcvListImage.row(1) // the next frame draws the photo's tile, which selects it
        tap(add.llNextStep)
        val filter = shown<AddMoreOptionFragment>().arguments!!.getParcelable<FilterModel>("MODEL_FILTER")!!
        // The picked photo's path becomes the url, and a new filter gets number_ranks 10.
        assertEquals(listOf("Pets", photo.path, "10"), listOf(filter.nameCategory, filter.url, "${filter.number_ranks}"))
        // The folder is the trimmed name followed by an underscore suffix.
        assertTrue(filter.folder.startsWith("Pets_"))
    }

    @Test
    fun theDeckTabsAreNotDoubledOnReopeningAndOneEmptyDeckStillTakesAPhoto() {
        tap(openAdd().binding.btnBack)
        val add = openAdd().binding
        // Leaving and reopening step one must keep exactly the two deck tabs, not add them again.
        assertEquals(2, add.tlCategory.tabCount)
        // The content host answers with a single deck that holds no images.
        viewModel.categories.postSuccess(listOf(CategoryCustomDesk("", "None", "None", 1, 0)))
        // The only row left is the own-photo tile.
        add.rcvListImage.awaitRows(1)
        assertEquals(1, add.tlCategory.tabCount)
        tap(add.rcvListImage.row(0, R.id.imgPhoto))
        pick(photo)
        // The picked photo adds a second row even though the deck is empty.
        add.rcvListImage.awaitRows(2)
    }

    @Test
    fun optionsAreAddedAsTextAndCroppedImageAndSavedIntoTheFiltersFolder() {
        val options = nextStep(openAdd(), "Pets").binding
        tap(options.llSaveFilter)
        // Saving with no options only shows the list_option_empty toast.
        assertEquals(app.getString(R.string.list_option_empty), ShadowToast.getTextOfLatestToast())

        tap(options.tvAddOption)
        val text = shown<PopupContentFragment>().binding
        text.edtInputContent.setText("Hi")
        tap(text.btnSaveEdit)
        options.rcvOption.awaitRows(1)

        tap(options.tvAddOption)
        val image = shown<PopupContentFragment>().binding
        // tvImage switches the popup to an image option, and ctlImage opens the photo picker.
        tap(image.tvImage)
        tap(image.ctlImage)
        pick(photo)
        val crop = shown<PopupCropImageFragment>().binding
        await { crop.cropImageView.imageUri } // the photo is shown before the user chooses the crop
        tap(crop.btnChoose)
        // Once the crop is handed back, imgTest hides.
        await { image.imgTest.takeIf { !it.isShown } }
        tap(image.btnSaveEdit)
        options.rcvOption.awaitRows(2)

        tap(options.llSaveFilter)
        list.awaitRows(1)
        // singleOrNull waits until the list holds exactly one filter.
        val saved = await { viewModel.listCustom.value?.data?.singleOrNull() }
        assertEquals(listOf("Pets", "2", "true"), listOf(saved.nameCategory, "${saved.number_images}", "${saved.isCustom}"))
        // Both option files end up in the filter's folder and Cache_Edit is emptied; each is
        // awaited rather than asserted at once.
        await { folder(saved.folder).size.takeIf { it == 2 } }
        await { folder("Cache_Edit").takeIf { it.isEmpty() } }
    }

    @Test
    fun theTwoColourPickersKeepTheirOwnColours() {
        val content = nextStep(openAdd(), "Pets").binding.tvAddOption.let { tap(it); shown<PopupContentFragment>().binding }
        fun picker(swatch: View): ColorPickerView {
            tap(swatch)
            // Gives the dialog 400 ms to open before its picker is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            return ShadowDialog.getLatestDialog().findViewById(com.skydoves.colorpickerview.R.id.colorPickerView)!!
        }
        picker(content.imgTextColor).selectByHsvColor(Color.BLUE)
        // Button -1 is DialogInterface.BUTTON_POSITIVE, which confirms the chosen colour.
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1))
        assertEquals(Color.BLUE, content.tvShowPreview.currentTextColor)
        // Reopening the text picker shows the chosen colour, and the background picker must not
        // show that same one.
        val textColour = picker(content.imgTextColor).color
        ShadowDialog.getLatestDialog().dismiss()
        assertNotEquals(textColour, picker(content.imgBgColor).color)
    }

    @Test
    fun theSheetDuplicatesDeletesAndEditsAFilterByItsFolder() {
        savedFilter("Cats", "1", "2")
        list.awaitRows(1)
        tap(list.row(0, R.id.btnEdit))
        tap(shown<ChooseOptionBottomSheet>().binding.llDuplicate)
        list.awaitRows(2)
        // The copy is the filter whose folder is not Cats_1.
        val copy = viewModel.listCustom.value!!.data!!.single { it.folder != "Cats_1" }
        assertEquals("Cats", copy.nameCategory)
        await { folder(copy.folder).size.takeIf { it == 2 } }
        // The copy's files keep the original contents, so they were copied rather than created
        // anew.
        assertEquals(listOf("1", "2"), File(app.filesDir, copy.folder).listFiles()!!.map { it.readText() }.sorted())

        tap(list.row(1, R.id.btnEdit))
        tap(shown<ChooseOptionBottomSheet>().binding.llDelete)
        list.awaitRows(1)
        AppStart.until { !File(app.filesDir, copy.folder).exists() } // its files go after its row

        tap(list.row(0, R.id.btnEdit))
        tap(shown<ChooseOptionBottomSheet>().binding.llEditFilter)
        val edit = shown<AddNewFilterFragment>().binding
        // Editing fills step one with the saved name, and the renamed filter keeps its two
        // options.
        assertEquals("Cats", edit.edtInputName.text.toString())
        edit.edtInputName.setText("Kittens")
        tap(edit.llNextStep)
        val options = shown<AddMoreOptionFragment>().binding
        options.rcvOption.awaitRows(2)
        tap(options.llSaveFilter)
        await { viewModel.listCustom.value?.data?.singleOrNull()?.takeIf { it.nameCategory == "Kittens" } }

        // A new filter after an edit starts with no options.
        val fresh = nextStep(openAdd(), "New").binding
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fresh.rcvOption.adapter!!.itemCount)
        tap(fresh.tvAddOption)
        shown<PopupContentFragment>().binding.apply { edtInputContent.setText("Hi"); tap(btnSaveEdit) }
        fresh.rcvOption.awaitRows(1)
        tap(fresh.btnBack)
        // Back discards the unsaved option and empties Cache_Edit, leaving only the renamed filter
        // in the list.
        await { folder("Cache_Edit").takeIf { it.isEmpty() } }
        assertEquals(1, viewModel.listCustom.value!!.data!!.size)
    }
}

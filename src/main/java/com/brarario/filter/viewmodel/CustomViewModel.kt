/*
 * Loads custom-filter categories and saved custom filters, and manages the image files behind each
 * custom filter on disk. Work runs in viewModelScope, mostly on Dispatchers.IO. Results go out
 * through MutableStateLiveData (categories, listCustom) or StateFlows (deleteSuccess,
 * duplicateSuccess, listOption). Each filter's files sit in a folder named by its folder field
 * under filterImpl.getPathFileCustom(), so deleting or duplicating a filter touches both the
 * stored record through filterImpl and that folder.
 */
package com.brarario.filter.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.filter.base.model.MutableStateLiveData
import com.brarario.filter.data.model.CategoryCustomDesk
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.model.ItemImage
import com.brarario.filter.data.model.OptionData
import com.brarario.filter.data.remote.api.ApiHelperImpl
import com.brarario.filter.data.remote.impl.FilterImpl
import com.brarario.filter.utils.copyFileCustom
import com.brarario.filter.utils.createFileCustomWithDir
import com.brarario.filter.utils.deleteFileFromPath
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class CustomViewModel @Inject constructor(
    private val categoryImpl: ApiHelperImpl,
    internal val filterImpl: FilterImpl,
    @ApplicationContext private val context: Context
) : ViewModel() {
    var categories = MutableStateLiveData<List<CategoryCustomDesk>>()
    var listCustom = MutableStateLiveData<List<FilterModel>>()

    /**
     * A StateFlow drops a value equal to its current one, so callers reset this to false before
     * the work starts; without that, a second successful delete would never emit true again.
     */
    internal val _deleteSuccess = MutableStateFlow(false)
    var deleteSuccess: StateFlow<Boolean> = _deleteSuccess

    private val _duplicateSuccess = MutableStateFlow(false)
    var duplicateSuccess: StateFlow<Boolean> = _duplicateSuccess

    private val _listOption = MutableStateFlow(ArrayList<OptionData>())
    var listOption: StateFlow<ArrayList<OptionData>> = _listOption

    fun getCategory() {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // Each emitted category list is posted as a success; a failure inside this
                // coroutine is not caught by the surrounding try, which only guards the launch
                // call.
                categoryImpl.getCategoryCustom().collectLatest {
                    categories.postSuccess(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one ItemImage per index from data.from to data.to inclusive. For example, from=1 and
     * to=3 gives three items for getPathUrl(1), (2) and (3). When from is greater than to, the
     * range is empty, and so is the result.
     */
    fun getDataImage(data: CategoryCustomDesk?): ArrayList<ItemImage> {
        if (data == null) return arrayListOf()

        val list = ArrayList<ItemImage>()
        for (i in data.from..data.to) {
            list.add(ItemImage(data.getPathUrl(i)))
        }
        return list
    }


    fun getDataCustom() {
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.getDataCustom().collect {
                listCustom.postSuccess(it)
            }
        }
    }

    /**
     * For each filter, removes its record by folder name, then deletes that folder under the
     * custom path.
     */
    fun deleteNameFolder(listDelete: ArrayList<FilterModel>?) {
        _deleteSuccess.value = false
        if (listDelete == null) return

        viewModelScope.launch(Dispatchers.IO) {
            for (e in listDelete) {
                filterImpl.deleteWithNameFolder(e.folder)
                try {
                    // A failure here is only printed, and the loop goes on to the next filter.
                    deleteFileFromPath(filterImpl.getPathFileCustom() + File.separator + e.folder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Set only after every filter in the list has been handled.
            _deleteSuccess.value = true
        }
    }

    fun duplicateFilter(filter: FilterModel?) {
        _duplicateSuccess.value = false
        if (filter == null) return

        // The id and folder both come from the clock. For example, nameCategory " Warm " read at
        // millis 1000 gives folder "Warm_1000". The two clock reads may differ by a millisecond.
        val newFilter = filter.copy(
            id = System.currentTimeMillis().toString(),
            folder = filter.nameCategory.trim() + "_" + System.currentTimeMillis(),
        )

        viewModelScope.launch(Dispatchers.IO) {
            // saveFilterToLocal launches its own coroutine, so the insert and the file copy below
            // run side by side, not one after the other.
            saveFilterToLocal(newFilter)
            copyFileWhenDuplicate(filter, newFilter)
        }
    }

    fun saveFilterToLocal(data: FilterModel?) {
        if (data == null) return
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.insertCustom(data)
        }
    }

    /**
     * Deletes each listed path that exists. An error on one file is printed and the rest are still
     * tried.
     */
    fun removeListFileCustomDelete(listUrl: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            for (url in listUrl) {
                try {
                    if (File(url).exists()) File(url).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun saveFileAddCustom(listUrl: List<String>, folderName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Moves each existing file into the custom folder: the source is deleted once copied
            for (srcPath in listUrl) {
                try {
                    if (File(srcPath).exists()) {
                        // The new file is named by the current millis and its place in the list
                        // inside folderName, so files moved in the same millisecond stay apart.
                        val newPath: String? = createFileCustomWithDir(
                            dirPath = filterImpl.getPathFileCustom(),
                            folderName = folderName,
                            fileName = System.currentTimeMillis().toString() + listUrl.indexOf(srcPath)
                        )
                        // When no target file could be made, the source file is kept.
                        if (newPath != null) {
                            copyFileCustom(srcPath, newPath, onCopySuccess = {
                                File(srcPath).delete()
                            })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the caller's thread; duplicateFilter calls it from an IO coroutine. It copies every
     * file in the old filter's folder into the new filter's folder and leaves the old files in
     * place.
     */
    private fun copyFileWhenDuplicate(oldFilter: FilterModel, newFilter: FilterModel) {
        val oldPath = filterImpl.getPathFileCustom() + File.separator + oldFilter.folder
        try {
            val file: File = File(oldPath)
            if (file.exists() && file.isDirectory) {
                val listFileSource = file.listFiles()
                listFileSource?.let { listFileSource ->
                    for (file in listFileSource) {
                        if (file != null) {
                            // Each copy is named by the current millis and its place in the list
                            // inside the new folder, so copies made in the same millisecond stay apart.
                            val newPath: String? = createFileCustomWithDir(
                                dirPath = filterImpl.getPathFileCustom(),
                                folderName = newFilter.folder,
                                fileName = System.currentTimeMillis().toString() + listFileSource.indexOf(file)
                            )
                            if (newPath != null) {
                                copyFileCustom(file.absolutePath, newPath)
                            }
                        }
                    }
                }
                // Stays false when the old folder is missing or not a directory, but is set to
                // true even when listFiles returned null and nothing was copied.
                _duplicateSuccess.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getListOptionFromFilter(filter: FilterModel?) {
        if (filter == null) return
            val listOptionTemp = ArrayList<OptionData>()

        // No dispatcher is given, so this runs on viewModelScope's default, the main dispatcher.
        viewModelScope.launch {
            val listUrl = filterImpl.getListUrlFileFromFolder(filter.folder)
            // An empty or missing folder (a new filter) gives an empty list.
            for (it in listUrl.indices) {
                val item = OptionData(urlImage = listUrl[it])
                listOptionTemp.add(item)
            }
            // ArrayList equality is by contents, so a list equal to the current one is not emitted
            // again to collectors.
            _listOption.value = listOptionTemp
        }
    }
}

/*
 * Implements FilterRepository using two DAOs for filters and albums and the injected Context for
 * app storage paths. Favourite and album inserts act as toggles: an item whose url is already
 * stored is removed, otherwise it is saved. Custom filters are keyed by folder name and updated in
 * place when that folder already has a row. Their files are listed from a folder of the same name
 * under filesDir.
 */
package com.brarario.filter.data.remote.impl

import android.content.Context
import android.util.Log
import com.brarario.filter.data.local.dao.AlbumDao
import com.brarario.filter.data.local.dao.FilterDao
import com.brarario.filter.data.model.Album
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.remote.repository.FilterRepository
import com.brarario.filter.data.utils.NetworkHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FilterImpl @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val filterDao: FilterDao,
    private val albumDao: AlbumDao,
    @ApplicationContext private val context: Context
) : FilterRepository {
    /**
     * Acts as a toggle: the first call with a url inserts the filter, and a second call with the
     * same url deletes it.
     */
    override fun insertData(data: FilterModel) {
        println("Da vao day: ${data.url}")
        if (filterDao.isFilterExist(data.url)) {
            filterDao.deleteByUrl(data.url)
        } else {
            filterDao.insertFilterFavorite(data)
        }
    }

    override fun isFilterExits(data: FilterModel): Boolean {
        return filterDao.isFilterExist(data.url)
    }

    /**
     * The stored favourites, online or offline.
     */
    override fun getDataFavorite(): Flow<List<FilterModel>> = flow {
        try {
            // The return ends the flow once the DAO flow completes, so the empty list below is
            // emitted only if collection throws.
            return@flow filterDao.getAllFavourite().collect {
                emit(it)
            }
        } catch (e: Exception) {

        }
        emit(arrayListOf())
    }

    override fun getDataAlbum(): Flow<List<Album>> {
        return albumDao.getAll()
    }

    override fun insertAlbum(data: Album) {
        if (albumDao.isAlbumExist(data.url)) {
            // Existence is checked by url but the delete is by id, so data.id must match the
            // stored row for the toggle to remove it.
            albumDao.deleteByID(data.id)
        } else {
            albumDao.insertAlbum(data)
        }
    }

    override fun isAlbumExits(data: Album): Boolean {
        return albumDao.isAlbumExist(data.url)
    }

    override fun deleteAlbum(data: Album) {
        albumDao.deleteByID(data.id)
    }

    override fun getCacheFile(): String {
        return context.cacheDir.absolutePath
    }

    override fun updateCustom(data: FilterModel) {

    }

    override fun insertCustom(data: FilterModel) {
        if (filterDao.isFolderFilterExist(data.folder)) {
            // Only name, folder, url and number_ranks are written here, so other fields of the
            // stored row keep their old values.
            filterDao.updateCustom(data.nameCategory, data.folder, data.url, data.number_ranks)
        } else {
            // The stored copy is marked custom, and the caller's object is left unchanged.
            filterDao.insertFilterCustom(data.copy(isCustom = true))
        }
    }

    override fun getDataCustom(): Flow<List<FilterModel>> = flow {
        try {
            return@flow filterDao.getAllCustom().collect {
                emit(it)
            }
        } catch (e: Exception) {

        }
        emit(arrayListOf())
    }

    override fun getPathFileCustom(): String {
        return context.filesDir.absolutePath
    }

    override fun deleteWithNameFolder(name: String) {
        return filterDao.deleteItemByFolder(name)
    }
    override fun getListUrlFileFromFolder(folderName: String): ArrayList<String> {
        // For folderName "abc" this is "<filesDir>/abc".
        val filePathFolderCustom = "${getPathFileCustom()}/${folderName}"
        Log.d("TAG234", "getListUrlFileFromFolder: $filePathFolderCustom")
        var listUrl :ArrayList<String> = arrayListOf()
        val customFolder = File(filePathFolderCustom)
        if (customFolder.exists()) {
            try {
                // Lấy danh sách các tệp tin trong thư mục customFolder
                val filesInFolder = customFolder.listFiles()
                // Duyệt qua danh sách tệp tin và lấy đường dẫn tuyệt đối của chúng
                listUrl = ArrayList(filesInFolder?.mapNotNull { file ->
                   return@mapNotNull file.absolutePath
                } ?: emptyList())
            } catch (e: Exception) {
                // On failure the list is still empty, so callers get no paths rather than an
                // exception.
                e.printStackTrace()
            }
        } else {
           return listUrl
        }
      return listUrl
    }

}

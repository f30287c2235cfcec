/*
 * Declares the contract for album and filter data: existence checks, inserts, updates and deletes
 * for albums and filter models, Flows of favorite, album and custom lists, and path lookups for a
 * custom folder, cache file and folder contents.
 */
package com.brarario.filter.data.remote.repository

import com.brarario.filter.data.model.Album
import com.brarario.filter.data.model.FilterModel
import kotlinx.coroutines.flow.Flow

interface FilterRepository {
    fun getPathFileCustom(): String

    fun getCacheFile(): String

    fun isAlbumExits(data: Album): Boolean

    fun insertAlbum(data: Album)

    fun isFilterExits(data: FilterModel): Boolean
    fun insertData(data: FilterModel)

    fun getDataFavorite(): Flow<List<FilterModel>>
    fun getDataAlbum(): Flow<List<Album>>
    fun deleteAlbum(data: Album)
    fun getDataCustom(): Flow<List<FilterModel>>
    fun insertCustom(data: FilterModel)
    fun updateCustom(data: FilterModel)

    fun getListUrlFileFromFolder(folderName: String): ArrayList<String>

    fun deleteWithNameFolder(name: String)
}

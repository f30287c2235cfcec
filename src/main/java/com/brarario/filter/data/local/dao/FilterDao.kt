/*
 * Every statement restricts isCustom, so a favourite call never touches a custom row and a custom
 * call never touches a favourite. The two Flow queries re-emit on any table change; the rest block
 * and must run off the main thread.
 */
package com.brarario.filter.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarario.filter.data.model.FilterModel
import kotlinx.coroutines.flow.Flow

/**
 * One table holds two kinds of rows: favourites (isCustom false or null), found by url, and the
 * user's custom filters (isCustom true), found by folder.
 */
@Dao
interface FilterDao {
    /**
     * IS NOT 1 is used instead of != 1 so rows whose isCustom is NULL count as favourites, because
     * NULL != 1 yields NULL and would drop them.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM FilterModel WHERE url = :url AND isCustom IS NOT 1)")
    fun isFilterExist(url: String): Boolean

    @Query("DELETE FROM FilterModel WHERE url = :url AND isCustom IS NOT 1")
    fun deleteByUrl(url: String)

    /**
     * REPLACE deletes any row clashing on a key before inserting, so inserting the same key twice
     * leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilterFavorite(data: FilterModel)

    @Query("SELECT * FROM FilterModel WHERE isCustom IS NOT 1")
    fun getAllFavourite(): Flow<List<FilterModel>>

    @Query("SELECT EXISTS(SELECT 1 FROM FilterModel WHERE folder = :folder AND isCustom = 1)")
    fun isFolderFilterExist(folder: String): Boolean

    /**
     * Changes nothing when no custom row has that folder; it never inserts one.
     */
    @Query("UPDATE FilterModel SET nameCategory = :nameCategory, url = :url, number_ranks = :number_ranks WHERE folder = :folder AND isCustom = 1")
    fun updateCustom(nameCategory: String, folder: String, url: String, number_ranks: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilterCustom(data: FilterModel)

    @Query("SELECT * FROM FilterModel WHERE isCustom = 1")
    fun getAllCustom(): Flow<List<FilterModel>>

    @Query("DELETE FROM FilterModel WHERE folder = :folder AND isCustom = 1")
    fun deleteItemByFolder(folder: String)
}

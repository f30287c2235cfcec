/*
 * Room queries over saved album entries. getAll emits again whenever the Album table changes,
 * while the other methods block and Room rejects them on the main thread. insertAlbum uses the
 * default abort strategy, so a key clash throws.
 */
package com.brarario.filter.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.brarario.filter.data.model.Album
import kotlinx.coroutines.flow.Flow

@Dao
interface AlbumDao {
    @Query("SELECT * FROM Album")
    fun getAll(): Flow<List<Album>>

    @Query("SELECT EXISTS(SELECT 1 FROM Album WHERE url = :url)")
    fun isAlbumExist(url: String): Boolean

    @Query("DELETE FROM Album WHERE id = :id")
    fun deleteByID(id: Int)

    @Insert
    fun insertAlbum(album: Album)
}

/*
 * Room database holding the FilterModel and Album tables and offering their DAOs; its schema is
 * not exported to a file.
 */
package com.brarario.filter.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brarario.filter.data.local.dao.AlbumDao
import com.brarario.filter.data.local.dao.FilterDao
import com.brarario.filter.data.model.Album
import com.brarario.filter.data.model.FilterModel

@Database(entities = [FilterModel::class, Album::class], version = 1, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun filterDao(): FilterDao

    abstract fun albumDao(): AlbumDao
}

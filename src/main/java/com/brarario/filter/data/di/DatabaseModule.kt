/*
 * Opens the Room database stored as filter.db and hands out its two DAOs.
 */
package com.brarario.filter.data.di

import android.content.Context
import androidx.room.Room
import com.brarario.filter.data.local.dao.AlbumDao
import com.brarario.filter.data.local.dao.FilterDao
import com.brarario.filter.data.local.db.AppRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    /**
     * No migration or fallback is set, so a change to an entity makes Room fail when it opens the
     * existing database.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, "filter.db").build()

    /**
     * DAOs are not scoped, so each injection asks the database again.
     */
    @Provides
    fun provideFilterChildDao(database: AppRoomDatabase): FilterDao = database.filterDao()

    @Provides
    fun provideAlbum(database: AppRoomDatabase): AlbumDao = database.albumDao()
}

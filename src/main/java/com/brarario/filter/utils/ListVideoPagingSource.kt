/*
 * Serves an in-memory list of FilterModel entries to Paging in slices keyed by list offset. Each
 * page covers its key up to key plus loadSize and gets an ad marker item when it holds three or
 * more entries.
 */
package com.brarario.filter.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.brarario.filter.data.model.FilterModel

class ListVideoPagingSource(private val videoList: List<FilterModel>) :
    PagingSource<Int, FilterModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FilterModel> {
        return try {
            val currentPage = params.key ?: 0
            // Clamping keeps the last page short: with 10 items, key 8 and loadSize 5, endKey is
            // 10 and the page has two entries.
            val endKey = (currentPage + params.loadSize).coerceAtMost(videoList.size)
            val videoPage = videoList.subList(currentPage, endKey).toMutableList()
            val ads = FilterModel(id = "", folder = "", "", 0, 0, false, 0, isAds = true, "")
            // An ad item is placed third in every page with enough entries
            if (videoPage.size >= 3) {
                videoPage.add(2,ads)
            }
            LoadResult.Page(
                data = videoPage,
                prevKey = if (currentPage == 0) null else currentPage - params.loadSize,
                nextKey = if (endKey == videoList.size) null else endKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start again at offset 0, because load treats a null key as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FilterModel>): Int? {
        return null
    }
}

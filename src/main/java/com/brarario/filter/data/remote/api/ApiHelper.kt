/*
 * Declares two data sources, homepage categories and custom decks, each exposed as a Flow that
 * emits whole lists.
 */
package com.brarario.filter.data.remote.api

import com.brarario.filter.data.model.CategoryCustomDesk
import com.brarario.filter.data.model.CategoryModel
import kotlinx.coroutines.flow.Flow

interface ApiHelper {

    fun getHomepageData(): Flow<List<CategoryModel>>

    fun getCategoryCustom(): Flow<List<CategoryCustomDesk>>
}

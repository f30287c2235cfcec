/*
 * Retrofit interface whose single GET, resolved against the configured base URL, returns custom
 * deck entries wrapped in ApiRepoListData as a Flow.
 */
package com.brarario.filter.data.remote.api

import com.brarario.filter.base.model.ApiRepoListData
import com.brarario.filter.data.model.CategoryCustomDesk
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

interface CategoryService {
    @GET("HeadsUp/CustomDeck/customdesk.json")
    fun getCategory(): Flow<ApiRepoListData<CategoryCustomDesk>>


}

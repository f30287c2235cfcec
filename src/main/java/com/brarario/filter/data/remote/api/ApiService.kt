/*
 * Retrofit interface whose single GET, resolved against the configured base URL, returns homepage
 * categories wrapped in ApiRepoListData as a Flow.
 */
package com.brarario.filter.data.remote.api

import com.brarario.filter.base.model.ApiRepoListData
import com.brarario.filter.data.model.CategoryModel
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

interface ApiService {
    @GET("RankingFilter/and_categories.json")
    fun getDataForHome(): Flow<ApiRepoListData<CategoryModel>>


}

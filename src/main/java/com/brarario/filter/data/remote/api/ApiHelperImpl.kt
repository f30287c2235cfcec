/*
 * Implements ApiHelper by checking connectivity and then forwarding the data list from each
 * Retrofit Flow. When the device is offline, or when any exception is thrown while collecting, it
 * emits an empty list instead. As a result, network failures reach collectors as an empty list
 * rather than as an exception.
 */
package com.brarario.filter.data.remote.api

import android.content.Context
import com.brarario.filter.data.model.CategoryCustomDesk
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.data.utils.NetworkHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ApiHelperImpl @Inject constructor(@ApplicationContext private val applicationContext: Context,private val networkHelper: NetworkHelper,private val apiPackService: ApiService,private val categoryService: CategoryService):ApiHelper {
  override  fun getHomepageData() = flow {
        // Connectivity is checked once, when collection starts; an offline collector receives a
        // single empty list.
        if (networkHelper.isNetworkConnected()) {
            try {
                apiPackService.getDataForHome().collect {
                    emit(it.data)
                }
            } catch (e: Exception) {
                // An exception thrown after some lists were emitted still adds this empty list
                // after them.
                emit(ArrayList<CategoryModel>())
            }
        } else emit(ArrayList<CategoryModel>())
    }
    /**
     * Applies the same connectivity check and empty-list fallback to the custom deck service.
     */
    override  fun getCategoryCustom() = flow {
        if (networkHelper.isNetworkConnected()) {
            try {
                categoryService.getCategory().collect {
                    emit(it.data)
                }
            } catch (e: Exception) {
                emit(ArrayList<CategoryCustomDesk >())
            }
        } else emit(ArrayList<CategoryCustomDesk >())
    }

}

/*
 * Feeds a Flow into a MutableStateLiveData: upstream runs on Dispatchers.IO, postLoading is called
 * when collection starts, each value goes to postSuccess, and an upstream exception ends
 * collection after postError with its message; the collectLatest variant cancels a pending
 * postSuccess when a newer value arrives.
 */
package com.brarario.filter.extension

import com.brarario.filter.base.model.MutableStateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

suspend fun <T> Flow<T>.collectToSateLiveData(liveData: MutableStateLiveData<T>) {
    this.flowOn(Dispatchers.IO)
        .catch { exception ->
            liveData.postError(exception.message)
        }.onStart { liveData.postLoading() }
        .collect {
            liveData.postSuccess(it)
        }
}

suspend fun <T : Any> Flow<T>.collectLatestToSateLiveData(liveData: MutableStateLiveData<T>) {
    this.flowOn(Dispatchers.IO)
        .catch { exception ->
            liveData.postError(exception.message)
        }.onStart { liveData.postLoading() }
        .collectLatest {
            liveData.postSuccess(it)
        }

}

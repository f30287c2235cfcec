/*
 * Wraps each load state in a StateData and posts it to the main thread. Posts made before the main
 * thread runs collapse, so postLoading followed quickly by postSuccess may deliver only SUCCESS.
 */
package com.brarario.filter.base.model

import androidx.lifecycle.MutableLiveData

/**
 * LiveData of StateData; the post methods may be called from any thread.
 */
class MutableStateLiveData<T> : MutableLiveData<StateData<T>>() {
    fun postLoading() = postValue(StateData(StateData.DataStatus.LOADING))

    fun postSuccess(data: T) = postValue(StateData(StateData.DataStatus.SUCCESS, data))

    fun postError(message: String?) = postValue(StateData(StateData.DataStatus.ERROR, error = message))
}

package com.brarario.filter.base.model

/**
 * The JSON envelope the services return: the list sits under "data".
 */
data class ApiRepoListData<T>(val data: List<T>)

/*
 * Fields are read-only; a LOADING value carries neither data nor error, and an error message may
 * itself be null.
 */
package com.brarario.filter.base.model

/**
 * One state of a load: its status, the data on success and the message on error.
 */
class StateData<T>(val status: DataStatus, val data: T? = null, val error: String? = null) {
    enum class DataStatus { LOADING, SUCCESS, ERROR }
}

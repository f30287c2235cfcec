/*
 * Wraps one page of FilterModel results together with a message and its Pagination.
 */
package com.brarario.filter.data.model

data class PreviewFeed(
    val data: List<FilterModel>,
    val message: String,
    val pagination: Pagination
)

/*
 * Paging state: the current page, whether a next page exists, and the page size.
 */
package com.brarario.filter.data.model

data class Pagination(
    val currentPage: Int,
    val hasNextPage: Boolean,
    val itemsPerPage: Int
)

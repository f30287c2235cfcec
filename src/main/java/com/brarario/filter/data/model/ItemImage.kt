/*
 * Holds an optional image URL with two flags that default to false.
 */
package com.brarario.filter.data.model

data class ItemImage(
    var url: String?=null,
    var isLocal:Boolean = false,
    var photo :Boolean =false
)

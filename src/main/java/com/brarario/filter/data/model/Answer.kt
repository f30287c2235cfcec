/*
 * Pairs a number with an optional url, which defaults to null.
 */
package com.brarario.filter.data.model

data class Answer(val number: Int, var url: String? = null)

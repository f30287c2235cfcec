/*
 * Holds a text label paired with a mutable integer time that defaults to 15.
 */
package com.brarario.filter.data.model

data class Time(val timeT: String,var time: Int=15)

/*
 * Same label-and-time pairing as Time, except the mutable time is a Long defaulting to 15.
 */
package com.brarario.filter.data.model

data class TimeCountDown(val timeT: String,var time: Long=15)

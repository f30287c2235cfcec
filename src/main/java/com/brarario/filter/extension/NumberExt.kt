/*
 * Abbreviates counts with one decimal and a K, M or B suffix, so 1500 becomes 1.5K; values below
 * 1000 print unchanged.
 */
package com.brarario.filter.extension

fun Long.toShortFormat(): String {
    return when {
        this >= 1_000_000_000 -> String.format("%.1fB", this / 1_000_000_000.0)
        this >= 1_000_000 -> String.format("%.1fM", this / 1_000_000.0)
        this >= 1000 -> String.format("%.1fK", this / 1000.0)
        else -> this.toString()
    }
}

fun Int.toShortFormat(): String {
    return this.toLong().toShortFormat()
}

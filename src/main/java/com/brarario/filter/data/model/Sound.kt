/*
 * Describes a sound by its name, author, integer duration and integer source.
 */
package com.brarario.filter.data.model

data class Sound(
    var nameSound: String,
    var nameAuthor: String,
    var duration: Int,
    var source: Int
)

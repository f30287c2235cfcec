package com.brarario.filter.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.brarario.filter.R
import com.brarario.filter.data.model.Sound
import com.brarario.filter.data.model.TimeCountDown
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The two content hosts, each a setting (a system property) that defaults to the host the app uses:
 * JSON and media on the first, challenge images on the second.
 */
val HOST_ASSETS: String get() = System.getProperty("content.assets", "https://assets.example/")!!
val HOST_FILTERS: String get() = System.getProperty("content.filters", "https://filters.example/")!!

/**
 * Returns the text after the last '/'. Example: "a/b/c.mp3" gives "c.mp3". With no '/' the whole
 * string comes back, and a trailing '/' gives "".
 */
fun String.getFileNameFromUrl(): String {
    return this.substring(this.lastIndexOf('/') + 1)
}


// List Sound
val listSound = arrayListOf(
    Sound(
        "Greedy Sped Up",
        "TateMcRae",
        39,
        R.raw.greedy_sped
    ),
    Sound(
        "Jingle Bells",
        "Orchestra",
        39,
        R.raw.jingle_bells
    ),
    Sound(
        "Original Sound",
        "Demo Creator",
        39,
        R.raw.original_sound
    ),
    Sound(
        "Spring Snow",
        "10cm",
        39,
        R.raw.spring_snow
    )


)

/**
 * The labels are for display; the numbers are durations in milliseconds, e.g. "3s" is 3000L.
 */
val listTimeCountDown = arrayListOf(
    TimeCountDown(
        "0s", 0L
    ),
    TimeCountDown(
        "3s", 3000L
    ),
    TimeCountDown(
        "10s", 10000L
    )
)


const val TAG = "TAG456"
/**
 * Filter
 */
const val LIST_FRAGMENT = "List_Fragment"
const val SHOW_TUTORIAL = "TUTORIAL"
const val ADD_FILTER = "ADD_FILTER"
const val MORE_OPTION = "MORE_OPTION"
const val CUSTOM_FRAGMENT = "CUSTOM_FRAGMENT"
/**
 * ALBUM and TYPE_IMAGE are both 1, so values from these two groups must not be compared with each
 * other.
 */
const val ALBUM_LOCAL = 0
const val ALBUM = 1
const val TYPE_IMAGE = 1
const val TYPE_IMAGE_LOCAL = 2
const val TYPE_ADD_IMAGE = 3
const val MUSIC = "MUSIC"

/**
 * The same manufacturer, model and Android ID always produce the same key. The serial is not
 * readable on current Android, while the Android ID differs from device to device.
 */
fun generateUniqueKey(context: Context): String {
    val androidId = Build.MANUFACTURER + Build.MODEL +
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    return hashString(androidId)
}

/**
 * Local date and time of [millis], e.g. "2024-05-01 13:45:10".
 */
fun convertTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

fun hashString(input: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
    // SHA-256 gives 32 bytes, which become 64 lowercase hex characters. %02x pads each byte, so
    // 0x0a becomes "0a".
    return hashBytes.joinToString("") { "%02x".format(it) }
}

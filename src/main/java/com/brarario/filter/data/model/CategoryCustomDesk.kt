/*
 * Describes a custom deck category with a title and a from and to range, and builds image paths
 * under its folder. It is carried between components as a Parcelable: the three strings, then from
 * and to, are written and read in the same order.
 */
package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.filter.utils.HOST_ASSETS

data class CategoryCustomDesk(
    val url: String,
    val folder: String,
    val title: String,
    val from: Int,
    val to: Int,
) : Parcelable {
    fun getPathUrl(position: Int): String {
        // Example: folder "Animals" at position 3 gives HOST_ASSETS followed by
        // HeadsUp/CustomDeck/Animals/Image3.png.
        return "${HOST_ASSETS}HeadsUp/CustomDeck/$folder/Image$position.png"

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(folder)
        parcel.writeString(title)
        parcel.writeInt(from)
        parcel.writeInt(to)
    }

    companion object CREATOR : Parcelable.Creator<CategoryCustomDesk> {
        override fun createFromParcel(parcel: Parcel): CategoryCustomDesk {
            // The reads mirror writeToParcel's order, and any string read as null throws.
            return CategoryCustomDesk(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<CategoryCustomDesk?> {
            return arrayOfNulls(size)
        }
    }

}

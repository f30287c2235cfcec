/*
 * Holds a category's identity, folder, thumbnail, image and rank counts, its FilterModel videos,
 * and its selection and like state, and parcels all of it. writeToParcel and createFromParcel must
 * keep the same field order, because reads are positional and the nested video records shift every
 * field after them.
 */
package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryModel(
    var id: String = "",
    val folder: String = "",
    val name: String = "",
    var thumb: String = "",
    val number_images: Int=0,
    val number_ranks: Int=0,
    var videos: List<FilterModel> = ArrayList(),
    var isSelect: Boolean = false,
    var isLike: Boolean = false,
    var likes: Int=0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(folder)
        parcel.writeString(name)
        parcel.writeString(thumb)
        parcel.writeInt(number_images)
        parcel.writeInt(number_ranks)
        // An empty list writes only 0, which createFromParcel reads back as no videos.
        parcel.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(likes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            val id = parcel.readString()!!
            val folder = parcel.readString()!!
            val name = parcel.readString()!!
            val thumb = parcel.readString()!!
            val numberImages = parcel.readInt()
            val numberRanks = parcel.readInt()
            // Videos are written as a count followed by each item's parcel data
            val size = parcel.readInt()
            val videos = ArrayList<FilterModel>(size)
            var i = 0
            // Runs exactly size times, and each call consumes one FilterModel record from the
            // shared parcel position before the flags are read.
            while (i != size) {
                videos.add(FilterModel.CREATOR.createFromParcel(parcel))
                i++
            }
            // Flags were written as 1 or 0, so any non-zero value reads as true.
            val isSelect = parcel.readInt() != 0
            val isLike = parcel.readInt() != 0
            val likes = parcel.readInt()
            return CategoryModel(id, folder, name, thumb, numberImages, numberRanks, videos, isSelect, isLike, likes)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }

}

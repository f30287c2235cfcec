/*
 * Describes one filter entry that Room stores as a table row and that can be flattened into a
 * Parcel and rebuilt from it. writeToParcel and createFromParcel must handle the fields in the
 * same order, because the parcel carries no field names.
 */
package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

/**
 * Rows are identified by the pair of id and folder, so the same id may appear once in each folder.
 */
@Entity(primaryKeys = ["id", "folder"])
data class FilterModel(
    var id: String,
    var folder: String,
    var url: String,
    var number_images: Int = 0,
    var number_ranks: Int = 0,
    var isLike: Boolean = false,
    var likes: Int = 0,
    var isAds: Boolean = false,
    var nameCategory: String = "",
    var isCustom: Boolean? = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FilterModel> {
        override fun createFromParcel(parcel: Parcel): FilterModel {
            // Reads values back in the exact order writeToParcel wrote them, and the string reads
            // use !! so they throw if a null string was written. For the last field, a marker of 0
            // gives null, while the ints 1 then 0 give false.
            return FilterModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 states that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(folder)
        dest.writeString(url)
        dest.writeInt(number_images)
        dest.writeInt(number_ranks)
        // Booleans travel as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(if (isLike) 1 else 0)
        dest.writeInt(likes)
        dest.writeInt(if (isAds) 1 else 0)
        dest.writeString(nameCategory)
        // A null flag is written alone; otherwise a presence marker is followed by the value
        isCustom.apply {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (this == true) 1 else 0)
            }
        }
    }
}

/*
 * Room entity for a gallery image that is also passed between Android components as a Parcelable.
 * id, url, isLocal and isSelect are written to the parcel in that order and read back in the same
 * order, with booleans stored as 1 or 0.
 */
package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class Album(@PrimaryKey(autoGenerate = true) var id: Int = 0, var url: String = "", var isLocal: Boolean = false, var isSelect: Boolean = false,
    // Marks the gallery's leading "add" placeholder; neither stored nor parcelled.
    @Ignore var isAdd: Boolean = false):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeInt(if (isLocal) 1 else 0)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            // Arguments are positional, so the reads must stay in writeToParcel's order; a null
            // url read here throws.
            return Album(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }

}

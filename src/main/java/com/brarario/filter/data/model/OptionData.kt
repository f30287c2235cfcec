/*
 * Describes one option that shows either text or an image, with its text and background colours
 * held as hex strings. It can be written to a Parcel and rebuilt from one, in matching field
 * order.
 */
package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable

data class OptionData(
    var nameText: String? = "",
    var isText: Boolean = false,
    var urlImage: String? = null,
    var colorText: String = "000000",
    var bgColor: String = "FF650E"
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OptionData> {
        /**
         * nameText and urlImage may come back null, while the colour strings use !! because they
         * are non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): OptionData {
            return OptionData(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OptionData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the constructor order used in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(nameText)
            writeInt(if (isText) 1 else 0)
            writeString(urlImage)
            writeString(colorText)
            writeString(bgColor)
        }
    }
}

package com.brarario.filter.data.model

import android.os.Parcel
import android.os.Parcelable

data class BannerModel(var id: Int, var bannerRes: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(bannerRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerModel> {
        /**
         * bannerRes holds an Int, not text. It is read second, after id, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): BannerModel {
            return BannerModel(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BannerModel?> {
            return arrayOfNulls(size)
        }
    }

}

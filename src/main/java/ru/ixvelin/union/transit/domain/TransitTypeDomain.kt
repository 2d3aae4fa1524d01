/*
 * Two transit directions, each holding a string resource id in type, are parcelled by constant
 * name: writeToParcel writes the name, and Creator turns it back into a constant with valueOf.
 */
package ru.ixvelin.union.transit.domain

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.R

enum class TransitTypeDomain(val type: Int) : Parcelable {
    TRANSIT_SENDING(R.string.transit_sending),
    TRANSIT_RECEPTION(R.string.transit_reception)
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitTypeDomain> = Creator()
    }

    class Creator : Parcelable.Creator<TransitTypeDomain> {
        override fun createFromParcel(parcel: Parcel): TransitTypeDomain {
            // A null or unknown name fails here, because !! throws on null and valueOf throws
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransitTypeDomain?> {
            return arrayOfNulls(size)
        }
    }
}

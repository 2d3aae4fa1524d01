/*
 * Passes the store id between screens as a Parcelable, writing it as a single string and reading
 * it back the same way.
 */
package ru.ixvelin.union.storesDetail.presentation.store

import android.os.Parcel
import android.os.Parcelable

data class StoresDetailArguments(
    val id: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<StoresDetailArguments> {
        override fun createFromParcel(parcel: Parcel): StoresDetailArguments {
            // writeToParcel always writes a non-null id, and the !! throws if the string read back
            // is null.
            return StoresDetailArguments(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StoresDetailArguments?> {
            return arrayOfNulls(size)
        }
    }
}

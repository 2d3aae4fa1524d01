/*
 * Carries a fixed assets class id through an Android Parcel: writeToParcel writes the id as one
 * string, and CREATOR rebuilds the object by reading that string back.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store

import android.os.Parcel
import android.os.Parcelable

class FixedAssetsClassDetailArguments(
    val id: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
        }
    }

    class Creator : Parcelable.Creator<FixedAssetsClassDetailArguments> {

        override fun createFromParcel(parcel: Parcel): FixedAssetsClassDetailArguments {
            // The !! throws if the parcel holds a null string at this position.
            return FixedAssetsClassDetailArguments(
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FixedAssetsClassDetailArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FixedAssetsClassDetailArguments> = Creator()
    }
}

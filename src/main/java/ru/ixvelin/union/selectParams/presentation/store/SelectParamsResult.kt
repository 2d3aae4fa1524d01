/*
 * Parcels a list of params as a count followed by each entry, and CREATOR rebuilds the list by
 * reading that many entries with this class's class loader.
 */
package ru.ixvelin.union.selectParams.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.manual.ParamDomain

data class SelectParamsResult(
    val params: List<ParamDomain>
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(params.size)
            params.forEach { writeParcelable(it, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectParamsResult> {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectParamsResult =
            with(parcel) {
                // An empty list round-trips as a single 0, giving back an empty list.
                SelectParamsResult(List(readInt()) {
                    readParcelable<ParamDomain>(SelectParamsResult::class.java.classLoader)
                } as List<ParamDomain>)
            }

        override fun newArray(size: Int): Array<SelectParamsResult?> = arrayOfNulls(size)
    }
}

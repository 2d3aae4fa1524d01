/*
 * Passes the select-params screen arguments through an Android Parcel by hand: writeToParcel
 * writes the current filter, a size-prefixed param list, the optional source screen and the flag,
 * and CREATOR reads them back in exactly that order. Parcel fields are positional, so any change
 * on one side must be mirrored on the other.
 */
package ru.ixvelin.union.selectParams.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ParamDomain

data class SelectParamsArguments(
    val currentFilter: ParamDomain,
    val allParams: List<ParamDomain>,
    val sourceScreen: CatalogType? = null,
    val isFromMenu: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(currentFilter, flags)
            // The count lets the reader rebuild the list with List(readInt()); an empty list
            // writes only 0.
            writeInt(allParams.size)
            allParams.forEach { writeParcelable(it, flags) }
            writeParcelable(sourceScreen, flags)
            // The Boolean travels as 1 or 0; the reader treats any nonzero value as true.
            writeInt(if (isFromMenu) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectParamsArguments> {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectParamsArguments =
            with(parcel) {
                SelectParamsArguments(
                    currentFilter = readParcelable<ParamDomain>(SelectParamsArguments::class.java.classLoader)!!,
                    allParams = List(readInt()) {
                        readParcelable<ParamDomain>(SelectParamsArguments::class.java.classLoader)
                    } as List<ParamDomain>,
                    sourceScreen = readParcelable(SelectParamsArguments::class.java.classLoader),
                    isFromMenu = readInt() != 0,
                )
            }

        override fun newArray(size: Int): Array<SelectParamsArguments?> = arrayOfNulls(size)
    }
}

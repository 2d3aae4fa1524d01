/*
 * A Parcelable flag that reports whether data changed, stored as a single int.
 */
package ru.ixvelin.union.inventory.presentation.store

import android.os.Parcel
import android.os.Parcelable

class InventoryResult(val dataChanged: Boolean) : Parcelable {
    /**
     * Any nonzero int reads as true, matching the 1/0 encoding in writeToParcel: 1 gives true and
     * 0 gives false.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (dataChanged) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InventoryResult> {
        override fun createFromParcel(parcel: Parcel): InventoryResult = InventoryResult(parcel)

        override fun newArray(size: Int): Array<InventoryResult?> = arrayOfNulls(size)
    }
}

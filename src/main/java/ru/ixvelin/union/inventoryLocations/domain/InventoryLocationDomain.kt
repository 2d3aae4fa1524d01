/*
 * Carries the link between an inventory, a location and its type, and flattens it into an Android
 * Parcel so it can be passed between components. The Parcel constructor must read fields in the
 * same order that writeToParcel writes them: id, locationId, inventoryId, an int flag, and then
 * the type's enum name only when the flag is 1.
 */
package ru.ixvelin.union.inventoryLocations.domain

import android.os.Parcel
import android.os.Parcelable

data class InventoryLocationDomain(
    val id: String,
    val locationId: String? = null,
    val inventoryId: String? = null,
    val locationType: InventoryLocationType? = InventoryLocationType.WORKPLACES
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else InventoryLocationType.valueOf(parcel.readString()!!) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(locationId)
        dest.writeString(inventoryId)
        if (locationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(locationType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<InventoryLocationDomain> {
        override fun createFromParcel(parcel: Parcel): InventoryLocationDomain = InventoryLocationDomain(parcel)
        override fun newArray(size: Int): Array<InventoryLocationDomain?> = arrayOfNulls(size)
    }
}

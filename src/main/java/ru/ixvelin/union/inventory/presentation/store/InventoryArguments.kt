/*
 * Packs an inventory entity and the screen it was opened from into a Parcel. The entity is written
 * first and the enum name second, and the Parcel constructor reads them back in that same order.
 */
package ru.ixvelin.union.inventory.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

data class InventoryArguments(
    val inventoryDomain: InventoryCreateDomain,
    val openSource: InventoryOpenSource = InventoryOpenSource.INVENTORIES,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. valueOf throws if the stored
     * name matches no InventoryOpenSource constant, so renaming a constant breaks unparcelling of
     * values written before the rename.
     */
    constructor(parcel: Parcel) : this(
        inventoryDomain = InventoryCreateDomain.CREATOR.createFromParcel(parcel),
        openSource = InventoryOpenSource.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        inventoryDomain.writeToParcel(parcel, flags)
        // Stores the constant's name rather than its ordinal, so reordering the enum keeps parcels
        // readable.
        parcel.writeString(openSource.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryArguments> {
        override fun createFromParcel(parcel: Parcel): InventoryArguments {
            return InventoryArguments(parcel)
        }

        override fun newArray(size: Int): Array<InventoryArguments?> {
            return arrayOfNulls(size)
        }
    }
}

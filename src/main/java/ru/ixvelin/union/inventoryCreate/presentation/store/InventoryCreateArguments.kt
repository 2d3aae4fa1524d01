/*
 * Carries an InventoryCreateDomain through a Parcel by handing both writing and reading to that
 * domain's own parcel code.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

data class InventoryCreateArguments(
    val inventoryDocument: InventoryCreateDomain
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so createFromParcel must read exactly this data, in the same
        // order.
        inventoryDocument.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryCreateArguments> {
        override fun createFromParcel(parcel: Parcel): InventoryCreateArguments {
            // Reads with the domain's CREATOR, mirroring writeToParcel.
            return InventoryCreateArguments(InventoryCreateDomain.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<InventoryCreateArguments?> {
            return arrayOfNulls(size)
        }
    }
}

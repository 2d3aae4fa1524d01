/*
 * Bundles the location list, optional location parameters and an optional flag into one Parcelable
 * that is passed as screen arguments. The parcel constructor reads what writeToParcel writes, in
 * the same order: the list size and each item, then a presence flag with size and items for the
 * parameters, then a presence flag and value for the flag. Items are delegated to each element
 * type's own writeToParcel and CREATOR, so those formats must agree as well.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain

data class InventoryLocationArguments(
    val inventoryLocations: List<InventoryLocationDomain>,
    val inventoryLocationParams: List<InventoryLocationParamDomain>? = null,
    val isInventoryLocations: Boolean? = true
) : Parcelable {
    /**
     * The list is read as a count followed by that many items decoded by
     * InventoryLocationDomain.CREATOR. An empty list reads as count 0 and nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<InventoryLocationDomain>(size).apply {
                repeat(size) {
                    this.add(InventoryLocationDomain.CREATOR.createFromParcel(parcel))
                }
            }
        },
        // a zero flag means null, otherwise the size and the items follow
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<InventoryLocationParamDomain>(size).apply {
                    repeat(size) {
                        this.add(InventoryLocationParamDomain.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }) {
    }

    /**
     * For example, two locations, null parameters and a true flag write 2, both items, 0, then 1
     * and 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(inventoryLocations.size)
        inventoryLocations.forEachIndexed { index, element ->
            element.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (inventoryLocationParams == null) 0 else 1)
        inventoryLocationParams?.let {
            parcel.writeInt(inventoryLocationParams.size)
            inventoryLocationParams.forEachIndexed { index, element ->
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isInventoryLocations == null) 0 else 1)
        isInventoryLocations?.let {
            parcel.writeInt(if (isInventoryLocations) 1 else 0)
      }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryLocationArguments> {
        override fun createFromParcel(parcel: Parcel): InventoryLocationArguments {
            return InventoryLocationArguments(parcel)
        }

        override fun newArray(size: Int): Array<InventoryLocationArguments?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lists the actions offered on the inventory choose screen, each with a string resource for its
 * title, and parcels an action by its constant name.
 */
package ru.ixvelin.union.inventoryChoose.domain

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.R

enum class InventoryChooseActionType(val titleId: Int):Parcelable {
    OPEN_CARD(R.string.inventory_create_open_card),
    ADD_COMMENT_INVENTORY(R.string.inventory_create_add_comment_inventory),
    ADD_COMMENT_CARD(R.string.inventory_create_add_comment_card),
    CHANGE_STATUS(R.string.inventory_create_change_status),
    CHANGE_COUNT(R.string.inventory_create_change_count);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means parcels still decode if constants are
        // reordered, as long as none is renamed.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<InventoryChooseActionType> {
        override fun createFromParcel(parcel: Parcel): InventoryChooseActionType {
            // Throws if the string is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InventoryChooseActionType?> {
            return arrayOfNulls(size)
        }
    }
}

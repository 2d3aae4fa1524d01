/*
 * Enumerates the actions offered on a write-tag job detail, each with a string resource id for its
 * title, and parcels a constant as its name.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.domain

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.R

enum class WriteTagJobDetailChooseActionType(val titleId: Int) : Parcelable {
    WRITE_RFID(R.string.common_write_epc),
    OPEN_AO_CARD(R.string.open_card),
    /**
     * Shares its title with OPEN_AO_CARD, so code must tell the two apart by constant, not by
     * titleId.
     */
    OPEN_RESERVE_CARD(R.string.open_card),
    CHANGE_COMMENT_TO_AO(R.string.inventory_create_add_comment_card);

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WriteTagJobDetailChooseActionType> {
        override fun createFromParcel(parcel: Parcel): WriteTagJobDetailChooseActionType {
            // Throws if the string is null or matches no constant name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WriteTagJobDetailChooseActionType?> {
            return arrayOfNulls(size)
        }
    }
}

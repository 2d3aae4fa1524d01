/*
 * Holds the user's pick on the choose screen as a Parcelable: the chosen action plus the optional
 * accounting object and nomenclature entry. The layout matches InventoryChooseArguments, except
 * that the action's name string comes first.
 */
package ru.ixvelin.union.inventoryChoose.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

data class InventoryChooseResult(
    val type: InventoryChooseActionType,
    val accountingObject: AccountingObjectDomain?,
    val inventoryNomenclatureDomain: InventoryNomenclatureDomain?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The action is written first as its constant name, so createFromParcel must read it
        // before either presence flag.
        type.writeToParcel(dest, flags)
        // A flag of ONE comes before the object's data, while ZERO stands alone. The reader treats
        // any nonzero flag as present.
        if (accountingObject != null) {
            dest.writeInt(ONE)
            accountingObject.writeToParcel(dest, flags)
        } else {
            dest.writeInt(ZERO)
        }
        if (inventoryNomenclatureDomain != null) {
            dest.writeInt(ONE)
            inventoryNomenclatureDomain.writeToParcel(dest, flags)
        } else {
            dest.writeInt(ZERO)
        }
    }

    companion object CREATOR : Parcelable.Creator<InventoryChooseResult> {
        /**
         * For example, CHANGE_COUNT with no accounting object reads the name, then a zero flag,
         * then a one flag followed by the nomenclature data.
         */
        override fun createFromParcel(parcel: Parcel): InventoryChooseResult {
            return InventoryChooseResult(
                type = InventoryChooseActionType.CREATOR.createFromParcel(parcel),
                accountingObject = if (parcel.readInt() != ZERO) {
                    AccountingObjectDomain.CREATOR.createFromParcel(parcel)
                } else null,
                inventoryNomenclatureDomain = if (parcel.readInt() != ZERO){
                    InventoryNomenclatureDomain.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<InventoryChooseResult?> =
            arrayOfNulls(size)

        private const val ZERO = 0
        private const val ONE = 1
    }
}

/*
 * Carries the optional accounting object and nomenclature entry into the choose screen as a
 * Parcelable. Each field is written as an int presence flag, followed by the object's own parcel
 * data when it is present. createFromParcel reads them back in the same order.
 */
package ru.ixvelin.union.inventoryChoose.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

data class InventoryChooseArguments(
    val accountingObject: AccountingObjectDomain?,
    val nomenclatureDomain: InventoryNomenclatureDomain?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields must be written in the order createFromParcel reads them. Otherwise the second flag
     * would be read from the middle of the first object's data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (accountingObject != null) {
            dest.writeInt(ONE)
            accountingObject.writeToParcel(dest, flags)
        } else {
            dest.writeInt(ZERO)
        }
        if (nomenclatureDomain != null) {
            dest.writeInt(ONE)
            nomenclatureDomain.writeToParcel(dest, flags)
        } else {
            dest.writeInt(ZERO)
        }
    }

    companion object CREATOR : Parcelable.Creator<InventoryChooseArguments> {
        /**
         * Any nonzero flag counts as present. With both fields null, the parcel holds just two
         * zero ints.
         */
        override fun createFromParcel(parcel: Parcel): InventoryChooseArguments {
            return InventoryChooseArguments(
                accountingObject = if (parcel.readInt() != ZERO) {
                    AccountingObjectDomain.CREATOR.createFromParcel(parcel)
                } else null,
                nomenclatureDomain = if (parcel.readInt() != ZERO){
                    InventoryNomenclatureDomain.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<InventoryChooseArguments?> =
            arrayOfNulls(size)

        private const val ZERO = 0
        private const val ONE = 1
    }
}

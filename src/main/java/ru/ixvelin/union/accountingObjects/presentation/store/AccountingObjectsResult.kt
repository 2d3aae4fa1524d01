/*
 * Hand-written Parcelable for a list of accounting objects: writeToParcel writes the count and
 * then each element, and Creator reads the count and rebuilds that many elements in order, so both
 * sides must stay in step.
 */
package ru.ixvelin.union.accountingObjects.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

data class AccountingObjectsResult(
    val accountingObjects: List<AccountingObjectDomain>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountingObjectsResult> = Creator()
    }

    class Creator : Parcelable.Creator<AccountingObjectsResult> {

        override fun createFromParcel(parcel: Parcel): AccountingObjectsResult {
            val list = mutableListOf<AccountingObjectDomain>()
            // The leading int is the element count, so a count of zero yields an empty list.
            repeat(parcel.readInt()) {
                list.add(AccountingObjectDomain.CREATOR.createFromParcel(parcel))
            }
            return AccountingObjectsResult(list)
        }

        override fun newArray(size: Int): Array<AccountingObjectsResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(accountingObjects.size)
            accountingObjects.forEach {
                // Each element writes into this same parcel, right after the count.
                it.writeToParcel(this, flags)
            }
        }
    }
}

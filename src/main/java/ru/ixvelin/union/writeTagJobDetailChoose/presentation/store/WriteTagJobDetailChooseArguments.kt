/*
 * Carries an accounting object, a reserve, or both into the chooser screen and parcels them by
 * hand. Each field is written as an int flag, 0 for null and 1 for present, followed by that
 * object's own parcel data. createFromParcel reads the flags in the same order, so the write order
 * and the read order must stay matched.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.store

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

data class WriteTagJobDetailChooseArguments(
    val accountingObject: AccountingObjectDomain? = null,
    val reservesDomain: ReservesDomain? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (accountingObject == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accountingObject.writeToParcel(dest, flags)
        }

        if (reservesDomain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reservesDomain.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WriteTagJobDetailChooseArguments> {
        override fun createFromParcel(parcel: Parcel): WriteTagJobDetailChooseArguments {
            return WriteTagJobDetailChooseArguments(
                if (parcel.readInt() == 0) null else AccountingObjectDomain.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ReservesDomain>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WriteTagJobDetailChooseArguments?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps an optional balance unit as a ParamDomain entry and makes it Parcelable. The entry takes
 * its id and cancel value from the unit and uses the unit's title as its value, or an empty string
 * when no unit is set. writeToParcel and CREATOR must use the same field order: a presence flag,
 * the unit if present, the ManualType name, then clickable and mandatory as 0 or 1.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain

data class BalanceUnitParamDomain(
    val balanceUnitsDomain: BalanceUnitsDomain? = null,
    val manualType: ManualType,
    val clickable: Boolean = true,
    val mandatory: Boolean = false
) : ParamDomain(
    id = balanceUnitsDomain?.id,
    value = balanceUnitsDomain?.title ?: "",
    type = manualType,
    isClickable = clickable,
    isMandatory = mandatory,
    cancel = balanceUnitsDomain?.cancel
), Parcelable {

    /**
     * Drops the chosen unit and sets clickable back to its default of true, keeping only the type
     * and the mandatory flag.
     */
    override fun toInitialState() = BalanceUnitParamDomain(
        manualType = manualType,
        mandatory = mandatory
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 tells createFromParcel whether a unit follows, so a null unit writes
        // nothing beyond the 0.
        if (balanceUnitsDomain == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeParcelable(balanceUnitsDomain, flags)
        }
        dest.writeString(manualType.name)
        dest.writeInt(if (clickable) 1 else 0)
        dest.writeInt(if (mandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BalanceUnitParamDomain> {
            override fun createFromParcel(parcel: Parcel): BalanceUnitParamDomain {
                return BalanceUnitParamDomain(
                    if (parcel.readInt() == 0) null else parcel.readParcelable(BalanceUnitsDomain::class.java.classLoader),
                    ManualType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BalanceUnitParamDomain?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one structural catalog entry that can be passed between Android components as a Parcelable
 * or turned into a generic ParamDomain. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order, and CREATOR is what rebuilds an instance from a parcel.
 */
package ru.ixvelin.union.structural.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

data class StructuralDomain(
    val id: String,
    val value: String,
    val balanceUnitId: String? = null,
    val parentId: String? = null,
    val catalogItemName: String? = null,
    val cancel: Boolean? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and throws if id or value were
     * written as null. Cancel takes two ints when present: 1 then 0 gives false, while a single 0
     * gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Only id, value and cancel carry over; balanceUnitId, parentId and catalogItemName are
     * dropped.
     */
    fun toParamDomain(): ParamDomain {
        return ParamDomain(
            id = id,
            value = value,
            type = ManualType.STRUCTURAL,
            cancel = cancel
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(value)
            writeString(balanceUnitId)
            writeString(parentId)
            writeString(catalogItemName)
            // Presence flag first, then the value itself when present
            if (cancel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (cancel) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StructuralDomain> {
        override fun createFromParcel(parcel: Parcel): StructuralDomain {
            return StructuralDomain(parcel)
        }

        override fun newArray(size: Int): Array<StructuralDomain?> {
            return arrayOfNulls(size)
        }
    }
}

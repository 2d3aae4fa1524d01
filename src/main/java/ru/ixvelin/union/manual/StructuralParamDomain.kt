/*
 * Keeps a structural unit parameter as its path and writes it to a Parcel by hand. The base id,
 * value and cancel come from the last unit. So only the units, the type name and the mandatory
 * flag are written, and they are read back in that same order.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

/**
 * A structural unit parameter: the path of units from the top down to the chosen one, which gives
 * the parameter its id and value.
 */
class StructuralParamDomain(
    val structurals: List<StructuralDomain> = emptyList(),
    type: ManualType,
    isMandatory: Boolean = false,
) : ParamDomain(
    id = structurals.lastOrNull()?.id,
    value = structurals.lastOrNull()?.value.orEmpty(),
    type = type,
    isMandatory = isMandatory,
    cancel = structurals.lastOrNull()?.cancel
), Parcelable {

    /**
     * Resets to an empty path and keeps the type and mandatory flag.
     */
    override fun toInitialState() = StructuralParamDomain(type = type, isMandatory = isMandatory)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a typed list, so reading must use StructuralDomain.CREATOR, as
        // createFromParcel does.
        parcel.writeTypedList(structurals)
        parcel.writeString(type.name)
        parcel.writeInt(if (isMandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StructuralParamDomain> {
            // orEmpty turns a null list into an empty path, which gives a null id and an empty
            // value.
            override fun createFromParcel(parcel: Parcel) = StructuralParamDomain(
                parcel.createTypedArrayList(StructuralDomain.CREATOR).orEmpty(),
                ManualType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<StructuralParamDomain?> = arrayOfNulls(size)
        }
    }
}

/**
 * Looks only at the first parameter of the type. If that one is another class, the result is null
 * even when a later one would match.
 */
fun getStructuralParamDomain(data: List<ParamDomain>?, label: ManualType): StructuralParamDomain? =
    data?.firstOrNull { it.type == label } as? StructuralParamDomain

/**
 * The JvmName keeps this extension apart on the JVM from the top-level function with the same name
 * and parameters.
 */
@JvmName("getStructuralParamDomainExt")
fun List<ParamDomain>?.getStructuralParamDomain(type: ManualType): StructuralParamDomain? =
    getStructuralParamDomain(this, type)

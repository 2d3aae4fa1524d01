/*
 * Keeps a location parameter as its full path and writes it to a Parcel by hand. The base id,
 * value and cancel come from the path's last entry. So only the path, the type name and the
 * mandatory flag are written, and they are read back in that order.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.location.domain.entity.LocationDomain

/**
 * A location parameter: the path of locations from the top down to the chosen one, which gives
 * the parameter its id and value.
 */
class LocationParamDomain(
    val locations: List<LocationDomain> = emptyList(),
    type: ManualType = ManualType.LOCATION,
    isMandatory: Boolean = false,
) : ParamDomain(
    id = locations.lastOrNull()?.id,
    value = locations.lastOrNull()?.value.orEmpty(),
    type = type,
    isMandatory = isMandatory,
    cancel = locations.lastOrNull()?.cancel
), Parcelable {

    /**
     * Resets to an empty path and keeps the type and mandatory flag.
     */
    override fun toInitialState() = LocationParamDomain(type = type, isMandatory = isMandatory)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelableList(locations, flags)
        parcel.writeString(type.name)
        // The flag is stored as an int. For example, true is written as 1 and read back as true
        // through != 0.
        parcel.writeInt(if (isMandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationParamDomain> {
            // Reads in the order written. writeToParcel always writes the type name, so the !!
            // holds for data that this class wrote.
            override fun createFromParcel(parcel: Parcel) = LocationParamDomain(
                parcel.readParcelableList(mutableListOf<LocationDomain>(), LocationDomain::class.java.classLoader),
                ManualType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LocationParamDomain?> = arrayOfNulls(size)
        }
    }
}

/**
 * Checks only the first parameter of the type. The result is null if the list is null, has no such
 * parameter, or that first match is another class.
 */
fun getLocationParamDomain(params: List<ParamDomain>?, type: ManualType): LocationParamDomain? =
    params?.firstOrNull { it.type == type } as? LocationParamDomain

/*
 * Holds one inventory location entry (identifiers, text value, optional type and state flags) and
 * carries it between Android components as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so the two must change together. Each nullable
 * field is written as a presence int, followed by its value only when present. copy makes a new
 * instance with chosen fields replaced.
 */
package ru.ixvelin.union.inventoryLocations.domain

import android.os.Parcel
import android.os.Parcelable

open class LocationInventoryDomain(
    open val id: String = "",
    open val parentId: String? = null,
    open val value: String = "",
    open val locationType: InventoryLocationType? = null,
    open val isSelected: Boolean = false,
    open val isClickable: Boolean?=false,
    open val hasChild: Boolean = false,
    open val cancel: Boolean? = false,
    open val isExpanded: Boolean = false
) : Parcelable {
    /**
     * Reads nine fields in writeToParcel order. readString()!! on id and value throws if the
     * parcel holds null there, and the type is restored from its enum name through valueOf.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else InventoryLocationType.valueOf(parcel.readString()!!) },
        parcel.readInt() != 0,
        // a zero flag means null, otherwise the value follows
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt() != 0) {
    }

    /**
     * Always builds a plain LocationInventoryDomain, so a subclass that does not override it loses
     * its own type on copy.
     */
    open fun copy(
        id: String = this.id,
        parentId: String? = this.parentId,
        value: String = this.value,
        locationType: InventoryLocationType? = this.locationType,
        isSelected: Boolean = this.isSelected,
        isClickable: Boolean? = this.isClickable,
        hasChild: Boolean = this.hasChild,
        cancel: Boolean? = this.cancel,
        isExpanded: Boolean = this.isExpanded
    ): LocationInventoryDomain {
        return LocationInventoryDomain(id, parentId, value, locationType, isSelected, isClickable, hasChild, cancel, isExpanded)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(parentId)
        parcel.writeString(value)
        // Presence flag for the enum; its name follows only when it is set.
        parcel.writeInt(if (locationType == null) 0 else 1)
        locationType?.let {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        // For example, isClickable true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0.
        parcel.writeInt(if (isClickable == null) 0 else 1)
        isClickable?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (hasChild) 1 else 0)
        parcel.writeInt(if (cancel == null) 0 else 1)
        cancel?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationInventoryDomain> {
        override fun createFromParcel(parcel: Parcel): LocationInventoryDomain {
            return LocationInventoryDomain(parcel)
        }

        override fun newArray(size: Int): Array<LocationInventoryDomain?> {
            return arrayOfNulls(size)
        }
    }
}

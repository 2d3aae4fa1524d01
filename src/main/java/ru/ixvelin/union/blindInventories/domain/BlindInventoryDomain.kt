/*
 * Holds one blind inventory record as an immutable value that Android can pass between components
 * through a Parcel. Dates on the record are either epoch-style Long values or raw strings, and the
 * inventory status is an enum. writeToParcel and the Parcel constructor are a matched pair: the
 * constructor must read every field in exactly the order, and with exactly the encoding, that
 * writeToParcel writes. The CREATOR companion is how the framework rebuilds instances from that
 * stream.
 */
package ru.ixvelin.union.blindInventories.domain

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.manual.ParamDomain

data class BlindInventoryDomain(
    val id: String,
    val cancel: Boolean = false,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val inventoryStatus: InventoryStatus?,
    val molId: String?,
    val structuralUnitId: String?,
    val balanceUnitId: String?,
    val creationDate: String?,
    val plannedInventoryStartDate: Long?,
    val plannedInventoryEndDate: Long?,
    val inventoryStartDate: Long?,
    val inventoryEndDate: Long?,
    val addRegistersOnDate: String?,
    val inventoryBaseId: String?,
    val inventoryBaseDocumentNumber: String?,
    val inventoryBaseDocumentDate: String?,
    val comment: String?,
    val uniqueIdentifier: String?,
    val plantId: String?,
    val locationId: String?,
    val documentInfo: List<ParamDomain>
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. The !! on id and catalogItemName
     * holds only because those two fields are non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The status travels by its enum name. valueOf throws if the name is not a constant of
            // InventoryStatus on the reading side.
            InventoryStatus.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { count ->
            ArrayList<ParamDomain>(count).apply {
                repeat(count) {
                    add(parcel.readParcelable<ParamDomain>(BlindInventoryDomain::class.java.classLoader)!!)
                }
            }
        }
    )

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any new or reordered field must be changed here and in the Parcel constructor together, or
     * every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The boolean is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (cancel) 1 else 0)
        if (insertDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(insertDate)
        }
        if (updateDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updateDate)
        }
        parcel.writeString(catalogItemName)
        parcel.writeString(code)
        parcel.writeString(userInserted)
        parcel.writeString(userUpdated)
        if (inventoryStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(inventoryStatus.name)
        }
        parcel.writeString(molId)
        parcel.writeString(structuralUnitId)
        parcel.writeString(balanceUnitId)
        parcel.writeString(creationDate)
        if (plannedInventoryStartDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(plannedInventoryStartDate)
        }
        if (plannedInventoryEndDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(plannedInventoryEndDate)
        }
        if (inventoryStartDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(inventoryStartDate)
        }
        if (inventoryEndDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(inventoryEndDate)
        }
        parcel.writeString(addRegistersOnDate)
        parcel.writeString(inventoryBaseId)
        parcel.writeString(inventoryBaseDocumentNumber)
        parcel.writeString(inventoryBaseDocumentDate)
        parcel.writeString(comment)
        parcel.writeString(uniqueIdentifier)
        parcel.writeString(plantId)
        parcel.writeString(locationId)
        // The size is written before the items so the reader knows how many parcelables to
        // consume.
        parcel.writeInt(documentInfo.size)
        documentInfo.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<BlindInventoryDomain> {
        override fun createFromParcel(parcel: Parcel): BlindInventoryDomain {
            return BlindInventoryDomain(parcel)
        }

        override fun newArray(size: Int): Array<BlindInventoryDomain?> {
            // The framework fills these slots itself, so they start as nulls.
            return arrayOfNulls(size)
        }
    }
}

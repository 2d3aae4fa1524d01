/*
 * Holds one tag-writing job record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so the two must always change together. Nullable Long dates travel as a
 * 0/1 presence flag followed by the value, and the status travels as its enum constant name.
 */
package ru.ixvelin.union.writeTagJob.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import ru.ixvelin.union.utils.getTimeFromMillis

data class WriteTagJobDomain(
    val id: String,
    val deleted: Boolean,
    val code: String?,
    val description: String?,
    val creationDate: Long?,
    val insertDate: Long?,
    val updateDate: Long?,
    val catalogItemName: String?,
    val userUpdated: String?,
    val molId: String?,
    val accountingObjectsCount: Long = 0L,
    val reservesCount: Long = 0L,
    val status: WriteTagJobStatus,
    val writeTagObjectTypeId: String?,
    val structuralUnitId: String?,
    val documentInfo: ParamDomain,
) : Parcelable {

    /**
     * Recomputed on every access from updateDate, which may be null and is passed to the formatter
     * as is.
     */
    val textDate: String get() = getStringDateFromMillis(updateDate)

    val textTime: String get() = getTimeFromMillis(updateDate)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Stored as 1 for true and 0 for false; the reader treats any non-zero Int as true.
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeString(code)
        dest.writeString(description)
        // The flag comes before the value: creationDate = 1700 writes 1 then 1700, while null
        // writes only 0, so the reader must check the flag before reading a Long.
        creationDate?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        insertDate?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        updateDate?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(catalogItemName)
        dest.writeString(userUpdated)
        dest.writeString(molId)
        dest.writeLong(accountingObjectsCount)
        dest.writeLong(reservesCount)
        // Restored with WriteTagJobStatus.valueOf, which throws if the written name no longer
        // matches a constant.
        dest.writeString(status.name)
        dest.writeString(writeTagObjectTypeId)
        dest.writeString(structuralUnitId)
        // Written last as a nested Parcelable; the reader loads it with this class's classLoader
        // and requires it to be non-null.
        dest.writeParcelable(documentInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<WriteTagJobDomain> {
        override fun createFromParcel(parcel: Parcel): WriteTagJobDomain {
            // The id must not be null here, because the !! throws a NullPointerException on a null
            // string.
            val id = parcel.readString()!!
            val isDeleted = parcel.readInt() != 0
            val code = parcel.readString()
            val description = parcel.readString()
            val creationDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val insertDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val updateDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val catalogItemName = parcel.readString()
            val userUpdated = parcel.readString()
            val molId = parcel.readString()
            val countAccountingObjects = parcel.readLong()
            val countReserves = parcel.readLong()
            val writeTagJobStatus = WriteTagJobStatus.valueOf(parcel.readString()!!)
            val writeTagObjectTypeId = parcel.readString()
            val structuralUnitId = parcel.readString()
            val documentInfo = parcel.readParcelable<ParamDomain>(WriteTagJobDomain::class.java.classLoader)!!

            return WriteTagJobDomain(
                id = id,
                deleted = isDeleted,
                code = code,
                description = description,
                creationDate = creationDate,
                insertDate = insertDate,
                updateDate = updateDate,
                catalogItemName = catalogItemName,
                userUpdated = userUpdated,
                molId = molId,
                accountingObjectsCount = countAccountingObjects,
                reservesCount = countReserves,
                status = writeTagJobStatus,
                writeTagObjectTypeId = writeTagObjectTypeId,
                structuralUnitId = structuralUnitId,
                documentInfo = documentInfo
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<WriteTagJobDomain?>(size)

    }
}

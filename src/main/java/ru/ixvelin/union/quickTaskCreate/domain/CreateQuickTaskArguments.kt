/*
 * Carries optional starting values for creating a quick task and passes them between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order. The nullable accounting object and the nullable Long are each preceded by an int
 * flag, 1 when present and 0 when absent. String fields are written directly.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

data class CreateQuickTaskArguments(
    val accountingObject: AccountingObjectDomain?,
    val baseRoutineTaskId: String? = null,
    val baseRoutineTaskCode: String? = null,
    val baseRoutineTaskCreationDate: Long? = null,
    val responsibleId: String? = null,
    val baseInspectionId: String? = null,
    val initialLocationId: String? = null,
    val initialLocationName: String? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<CreateQuickTaskArguments> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so reordering either side
         * misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel): CreateQuickTaskArguments =
            with (parcel) {
                CreateQuickTaskArguments(
                    accountingObject = if (readInt() != 0) AccountingObjectDomain.CREATOR.createFromParcel(this) else null,
                    baseRoutineTaskId = readString(),
                    baseRoutineTaskCode = readString(),
                    baseRoutineTaskCreationDate = if (readInt() != 0) readLong() else null,
                    responsibleId = readString(),
                    baseInspectionId = readString(),
                    initialLocationId = readString(),
                    initialLocationName = readString(),
                )
            }

        override fun newArray(size: Int): Array<CreateQuickTaskArguments?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateQuickTaskArguments> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // When accountingObject is null, the elvis branch writes only 0 and no nested object
            // data.
            accountingObject?.let { obj ->
                writeInt(1)
                obj.writeToParcel(this, flags)
            } ?: writeInt(0)

            writeString(baseRoutineTaskId)
            writeString(baseRoutineTaskCode)

            baseRoutineTaskCreationDate?.let { date ->
                writeInt(1)
                writeLong(date)
            } ?: writeInt(0)

            writeString(responsibleId)
            writeString(baseInspectionId)
            writeString(initialLocationId)
            writeString(initialLocationName)
        }
    }
}

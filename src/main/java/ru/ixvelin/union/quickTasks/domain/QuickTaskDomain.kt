/*
 * Holds a quick task's data as an immutable value and lets Android pass it between components
 * through a Parcel. writeToParcel and the Parcel constructor work as a pair. Every field is
 * written and read in the same fixed order. Nullable numbers, booleans, the accounting object and
 * the priority are each preceded by an int flag: 0 for null, 1 for present. CREATOR is what
 * Android calls to rebuild an instance, and it delegates to that constructor.
 */
package ru.ixvelin.union.quickTasks.domain

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * Only id is non-null with no default; locationId, viewed, reason, hasFile and the three
 * baseRoutineTask fields have no defaults, so callers must pass them even when null.
 */
data class QuickTaskDomain(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val number: String? = null,
    val serialNumber: String? = null,
    val accountingObject: AccountingObjectDomain? = null,
    val comment: String? = null,
    val creationDate: Long? = null,
    val lastUpdateDate: Long? = null,
    val status: QuickTaskStatus = QuickTaskStatus.CREATED,
    val params: List<ParamDomain> = listOf(),
    val locationId: String?,
    val viewed: Boolean?,
    val reason: String?,
    val hasFile: Boolean?,
    val baseRoutineTaskId: String?,
    val baseRoutineTaskCode: String?,
    val baseRoutineTaskCreationDate: Long?,
    val locationName: String? = null,
    val photoPaths: List<String> = emptyList(),
    val malfunctionSeverityId: String? = null,
    val malfunctionSeverityName: String? = null,
    val priority: QuickTaskPriority? = null,
    val completionComment: String? = null,
    val baseInspectionId: String? = null,
) : Parcelable {

    /**
     * Derived on each access, so it is null whenever priority is null.
     */
    val priorityId: String? get() = priority?.id

    /**
     * Must mirror writeToParcel step for step; any field added, removed or reordered on one side
     * shifts every later read.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        dateInsert = if (parcel.readInt() == 0) null else parcel.readLong(),
        dateUpdate = if (parcel.readInt() == 0) null else parcel.readLong(),
        catalogItemName = parcel.readString(),
        code = parcel.readString(),
        userInserted = parcel.readString(),
        userUpdated = parcel.readString(),
        number = parcel.readString(),
        serialNumber = parcel.readString(),
        accountingObject = if (parcel.readInt() == 0) null else AccountingObjectDomain.CREATOR.createFromParcel(parcel),
        comment = parcel.readString(),
        creationDate = if (parcel.readInt() == 0) null else parcel.readLong(),
        lastUpdateDate = if (parcel.readInt() == 0) null else parcel.readLong(),
        status = QuickTaskStatus.valueOf(parcel.readString()!!),
        params = mutableListOf<ParamDomain?>().apply {
            // The element count written by writeToParcel comes first, so an empty list reads as
            // zero and adds nothing.
            repeat(parcel.readInt()) {
                // readParcelable can yield null, so the list is built as nullable and then cast
                // unchecked to List<ParamDomain>.
                add(parcel.readParcelable<ParamDomain>(QuickTaskDomain::class.java.classLoader))
            }
        } as List<ParamDomain>,
        locationId = parcel.readString(),
        viewed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        reason = parcel.readString(),
        hasFile = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        baseRoutineTaskId = parcel.readString(),
        baseRoutineTaskCode = parcel.readString(),
        baseRoutineTaskCreationDate = if (parcel.readInt() == 0) null else parcel.readLong(),
        locationName = parcel.readString(),
        photoPaths = parcel.createStringArrayList()!!,
        malfunctionSeverityId = parcel.readString(),
        malfunctionSeverityName = parcel.readString(),
        priority = if (parcel.readInt() == 0) null else QuickTaskPriority.valueOf(parcel.readString()!!),
        completionComment = parcel.readString(),
        baseInspectionId = parcel.readString()
    )

    /**
     * Each nullable Long here becomes a flag plus a value. For example, dateInsert = 5 writes 1
     * then 5, and null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (dateInsert == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(dateInsert) }
        if (dateUpdate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(dateUpdate) }
        parcel.writeString(catalogItemName)
        parcel.writeString(code)
        parcel.writeString(userInserted)
        parcel.writeString(userUpdated)
        parcel.writeString(number)
        parcel.writeString(serialNumber)
        // The object is written inline without a class name, so the reader calls
        // AccountingObjectDomain.CREATOR directly instead of readParcelable.
        if (accountingObject == null) parcel.writeInt(0) else { parcel.writeInt(1); accountingObject.writeToParcel(parcel, flags) }
        parcel.writeString(comment)
        if (creationDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(creationDate) }
        if (lastUpdateDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(lastUpdateDate) }
        // Stored by constant name, so renaming a QuickTaskStatus constant makes valueOf throw when
        // reading parcels written before the rename.
        parcel.writeString(status.name)
        parcel.writeInt(params.size)
        params.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(locationId)
        // A Boolean takes two ints here: viewed = false writes 1 then 0, and null writes only 0.
        if (viewed == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (viewed) 1 else 0) }
        parcel.writeString(reason)
        if (hasFile == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (hasFile) 1 else 0) }
        parcel.writeString(baseRoutineTaskId)
        parcel.writeString(baseRoutineTaskCode)
        if (baseRoutineTaskCreationDate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(baseRoutineTaskCreationDate) }
        parcel.writeString(locationName)
        // Read back with createStringArrayList and a non-null assertion, which holds because this
        // list is never null.
        parcel.writeStringList(photoPaths)
        parcel.writeString(malfunctionSeverityId)
        parcel.writeString(malfunctionSeverityName)
        if (priority == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeString(priority.name) }
        parcel.writeString(completionComment)
        parcel.writeString(baseInspectionId)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where the Android Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuickTaskDomain> {
            override fun createFromParcel(parcel: Parcel): QuickTaskDomain = QuickTaskDomain(parcel)
            override fun newArray(size: Int): Array<QuickTaskDomain?> = arrayOfNulls(size)
        }
    }
}

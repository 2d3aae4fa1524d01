/*
 * Document model with a hand-written Parcelable. writeToParcel and createFromParcel must keep the
 * same field order and kinds, because a Parcel is read back in sequence and any mismatch shifts
 * every later field. Enums travel as names and return through valueOf. Nullable boxed values go
 * through writeValue and readValue so that null survives.
 */
package ru.ixvelin.union.documents.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documentCreate.presentation.store.OperationMode
import ru.ixvelin.union.documentCreate.presentation.store.ReturnDirection
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.domain.TransitTypeDomain

/**
 * An issue, return, relocation or transit document as the screens hold it; a document without an
 * id is not saved yet.
 */
data class DocumentDomain(
    val id: String? = null,
    val number: String? = null,
    val documentType: DocumentTypeDomain,
    val documentStatus: DocumentStatus = DocumentStatus.CREATED,
    val documentStatusId: String? = null,
    val params: List<ParamDomain> = emptyList(),
    val accountingObjects: List<AccountingObjectDomain> = emptyList(),
    val creationDate: Long? = null,
    val completionDate: Long? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val operationMode: OperationMode? = null,
    val returnDirection: ReturnDirection? = null,
    val transitType: TransitTypeDomain? = null,
    val transitDestination: Boolean? = null,
    val sendingCode: String? = null,
    val viewed: Boolean? = null,
    val recordsCount: Int? = null
) : Parcelable {

    /**
     * False for a document built with the default null id, true once any id is set.
     */
    val isDocumentExists: Boolean
        get() = id != null

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(number)
            // Type and status are never null, so they are written as plain names. The reader's !!
            // and valueOf depend on this, and valueOf throws for a name the enum no longer has.
            writeString(documentType.name)
            writeString(documentStatus.name)
            writeString(documentStatusId)
            // Each param is written with its class, so location and structural params come back as such.
            writeInt(params.size)
            // The reader builds a list of exactly the count written before, so the count must come
            // before the items.
            params.forEach { writeParcelable(it, flags) }
            // Objects are written without class names and read back with
            // AccountingObjectDomain.CREATOR; a null list read back becomes empty.
            writeTypedList(accountingObjects)
            // writeValue keeps a null Long distinct from 0, which writeLong could not.
            writeValue(creationDate)
            writeValue(completionDate)
            writeString(userInserted)
            writeString(userUpdated)
            // The mode is written with its class name, so the reader gets back the same
            // OperationMode subclass, or null.
            writeParcelable(operationMode, flags)
            // Optional enums are written as a nullable name; the reader maps null to null and
            // otherwise calls valueOf.
            writeString(returnDirection?.name)
            writeString(transitType?.name)
            writeValue(transitDestination)
            writeString(sendingCode)
            writeValue(viewed)
            writeValue(recordsCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<DocumentDomain> {
        /**
         * This class's loader is passed to every read that needs one: params, boxed values and the
         * mode.
         */
        private val classLoader = DocumentDomain::class.java.classLoader

        /**
         * The ClassLoader-only readParcelable overload is deprecated on newer Android levels, and
         * the suppression keeps that form.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): DocumentDomain = with(parcel) {
            // Named arguments are evaluated in the order they are written, so the reads below run
            // in the same sequence as the writes.
            DocumentDomain(
                id = readString(),
                number = readString(),
                documentType = DocumentTypeDomain.valueOf(readString()!!),
                documentStatus = DocumentStatus.valueOf(readString()!!),
                documentStatusId = readString(),
                params = List(readInt()) { readParcelable<ParamDomain>(classLoader)!! },
                accountingObjects = createTypedArrayList(AccountingObjectDomain.CREATOR).orEmpty(),
                creationDate = readValue(classLoader) as Long?,
                completionDate = readValue(classLoader) as Long?,
                userInserted = readString(),
                userUpdated = readString(),
                operationMode = readParcelable<Parcelable>(classLoader) as OperationMode?,
                returnDirection = readString()?.let { ReturnDirection.valueOf(it) },
                transitType = readString()?.let { TransitTypeDomain.valueOf(it) },
                transitDestination = readValue(classLoader) as Boolean?,
                sendingCode = readString(),
                viewed = readValue(classLoader) as Boolean?,
                recordsCount = readValue(classLoader) as Int?
            )
        }

        override fun newArray(size: Int): Array<DocumentDomain?> = arrayOfNulls(size)
    }
}

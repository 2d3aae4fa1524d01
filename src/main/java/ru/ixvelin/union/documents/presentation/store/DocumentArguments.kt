/*
 * Carries the document type, plus an optional document, confirmation flag and status id, as a
 * Parcelable that writes and reads its fields by hand in one fixed order.
 */
package ru.ixvelin.union.documents.presentation.store

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

data class DocumentArguments(
    val type: DocumentTypeDomain,
    val documentDomain: DocumentDomain? = null,
    val needConfirmation: Boolean? = null,
    val documentStatusId: String? = null
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        type.writeToParcel(parcel, flags)

        // A nullable field is written as a 0 or 1 marker, followed by the value only when it is
        // present.
        if (documentDomain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            documentDomain.writeToParcel(parcel, flags)
        }

        if (needConfirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With needConfirmation false the parcel gets 1 then 0; with null it gets only 0.
            parcel.writeInt(if (needConfirmation) 1 else 0)
        }

        parcel.writeString(documentStatusId)
    }

    override fun describeContents() = 0

    object Creator : Parcelable.Creator<DocumentArguments> {

        /**
         * Reads must follow writeToParcel's order exactly: type, document marker and document,
         * confirmation marker and value, status id.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentArguments(
            type = DocumentTypeDomain.CREATOR.createFromParcel(parcel),
            documentDomain = if (parcel.readInt() == 0) null else DocumentDomain.CREATOR.createFromParcel(parcel),
            needConfirmation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            documentStatusId = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentArguments>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentArguments> = Creator
    }
}

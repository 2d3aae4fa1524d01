/*
 * Carries the document that the document card opens with, as a Parcelable. Its parcel holds
 * nothing but the document's own parcel data.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.documents.domain.entity.DocumentDomain

data class DocumentCreateArguments(
    val document: DocumentDomain
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DocumentCreateArguments> {

        override fun createFromParcel(parcel: Parcel) = DocumentCreateArguments(
            document = DocumentDomain.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentCreateArguments>(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only the document, so createFromParcel can read it straight back through
     * DocumentDomain.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        document.writeToParcel(dest, flags)
    }
}

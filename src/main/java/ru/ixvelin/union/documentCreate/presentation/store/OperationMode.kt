/*
 * Describes the two operation modes a document can be in: inside the organisation, or for a
 * counterparty. Each mode carries an optional text resource chosen from the document type, plus a
 * fixed name. The subclasses are plain classes without equals, so callers compare modes by name
 * rather than by instance. Both subclasses write the same parcel format: an int flag, 0 for no
 * type and 1 otherwise, followed by the document type's own parcel data when the flag is 1.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.R
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

/**
 * textId is null for any document type other than GIVE or RETURN, and also when no type is given.
 * name is the constant that mode checks compare against.
 */
sealed class OperationMode(
    val textId: Int?,
    val name: String,
) : Parcelable {

    class InOrganisationMode(
        private val documentTypeDomain: DocumentTypeDomain? = null,
    ) : OperationMode(
        textId = when (documentTypeDomain) {
            DocumentTypeDomain.GIVE -> R.string.document_for_counterparty
            DocumentTypeDomain.RETURN -> R.string.document_from_counterparty
            else -> null
        },
        name = "IN_ORGANISATION"
    ) {

        companion object CREATOR : Parcelable.Creator<InOrganisationMode> {

            /**
             * Reads the flag first; the document type follows in the parcel only when the flag is
             * not 0.
             */
            override fun createFromParcel(parcel: Parcel): InOrganisationMode {
                val enumOrdinal = parcel.readInt()
                return InOrganisationMode(
                    when (enumOrdinal) {
                        0 -> null
                        else -> DocumentTypeDomain.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InOrganisationMode>(size)
        }

        override fun describeContents() = 0

        // Writes the flag before the type, in the order createFromParcel reads them back.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (documentTypeDomain == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                documentTypeDomain.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Its name is FOR_COUNTERPARTY, the value that counterparty checks compare against. Built with
     * no type, it has a null textId.
     */
    class ForCounterpartyMode(
        private val documentTypeDomain: DocumentTypeDomain? = null,
    ) : OperationMode(
        textId = when (documentTypeDomain) {
            DocumentTypeDomain.GIVE -> R.string.document_for_counterparty
            DocumentTypeDomain.RETURN -> R.string.document_from_counterparty
            else -> null
        },
        name = "FOR_COUNTERPARTY"
    ) {

        companion object CREATOR : Parcelable.Creator<ForCounterpartyMode> {

            /**
             * Same format as InOrganisationMode: a flag, then the document type only when the flag
             * is not 0.
             */
            override fun createFromParcel(parcel: Parcel): ForCounterpartyMode {
                val enumOrdinal = parcel.readInt()
                return ForCounterpartyMode(
                    when (enumOrdinal) {
                        0 -> null
                        else -> DocumentTypeDomain.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ForCounterpartyMode>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (documentTypeDomain == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                documentTypeDomain.writeToParcel(dest, flags)
            }
        }
    }
}

/*
 * A sealed Parcelable hierarchy for what a read is for. Each variant passes its own title string
 * resource to the base.
 */
package ru.ixvelin.union.nfcReader.domain.entity

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.R
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

sealed class NfcReaderType(
    @StringRes val titleId: Int
) : Parcelable {

    /**
     * Only document is parcelled here, and titleId comes back from this fixed resource.
     */
    @Parcelize
    data class DocumentConduct(
        val document: DocumentDomain
    ) : NfcReaderType(R.string.nfc_reader_document_conduct_title)

}

/*
 * Parcelable kinds of PIN prompt. Each kind sets its title string resource, and the one declared
 * kind carries the document being conducted.
 */
package ru.ixvelin.union.pincode.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.R
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

sealed class PinCodeType(
    val titleId: Int,
) : Parcelable {

    @Parcelize
    data class DocumentConduct(
        val document: DocumentDomain,
    ): PinCodeType(
        R.string.pin_code_title,
    )
}

/*
 * Parcelable read outcome. documentId defaults to null, so a result can be built from the flag
 * alone.
 */
package ru.ixvelin.union.nfcReader.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NfcReaderResult(
    val isNfcReadingSuccess: Boolean,
    val documentId: String? = null
) : Parcelable

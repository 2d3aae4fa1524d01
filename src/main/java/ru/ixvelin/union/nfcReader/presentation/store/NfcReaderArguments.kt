/*
 * Wraps the reader type in one Parcelable value, which relies on the sealed type's own parceling.
 */
package ru.ixvelin.union.nfcReader.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.nfcReader.domain.entity.NfcReaderType

@Parcelize
data class NfcReaderArguments(
    val nfcReaderType: NfcReaderType
) : Parcelable

/*
 * Closed set of reader states: waiting, success, or an error that carries a string resource id for
 * its message.
 */
package ru.ixvelin.union.nfcReader.domain.entity

import androidx.annotation.StringRes

sealed class NfcReaderState {

    object Waiting : NfcReaderState()

    object Success : NfcReaderState()

    data class Error(@StringRes val errorId: Int) : NfcReaderState()

}

/*
 * Provides a new NfcReaderInteractor per request, given the IntentHandler from Koin.
 */
package ru.ixvelin.union.nfcReader

import org.koin.dsl.module
import ru.ixvelin.union.nfcReader.domain.NfcReaderInteractor

object NfcReaderModule {
    val module = module {
        factory { NfcReaderInteractor(get()) }
    }
}

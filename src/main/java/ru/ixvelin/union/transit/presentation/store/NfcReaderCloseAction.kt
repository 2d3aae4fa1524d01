package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult

internal class NfcReaderCloseAction(
    private val factory: TransitStoreFactory,
    private val nfcReaderResult: NfcReaderResult,
    private val executor: TransitStoreFactory.TransitExecutor
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Throws when the result has no document id, before any load or dispatch.
        val documentId = requireNotNull(nfcReaderResult.documentId)
        val transit = factory.transitInteractor.getTransitById(documentId)
        // Editing is turned off before the reloaded transit is published.
        executor.dispatch(TransitStoreFactory.Result.IsDocumentChangeEnabled(false))
        executor.dispatch(TransitStoreFactory.Result.Transit(transit))
    }
}

package ru.ixvelin.union.dataCollect.presentation.view

// The shared flow never completes, so this only ends by cancellation.
private suspend fun DataCollectComposeFragment.collectZebraErrors() {
    // Each call wraps this fragment in a new collector.
    readerManager.zebraErrors.collect(ZebraErrorCollector(this))
}

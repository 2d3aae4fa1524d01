package ru.ixvelin.union.mountingDetail.presentation.screen

// Collects reader errors until the coroutine is cancelled; never returns normally.
suspend fun MountingDetailFragment.observeZebraErrors() {
    // The collector is created on each call and bound to this fragment.
    readerManager.zebraErrors.collect(ZebraErrorFlowCollector(this))
}

package ru.ixvelin.union.accountingObjectDetail.presentation.store

// Stops the running inventory in the current read mode
internal suspend fun triggerRelease(
    factory: AccountingObjectDetailStoreFactory,
) {
    // Reads the read mode at release time rather than keeping it from when the inventory started.
    factory.scannerManager.stopInventory(
        factory.readerManager.readMode.value,
        true
    )
}

package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.mountings.domain.MountingStatus

suspend fun handleBarcodeAndLoad(
    executor: DismountingDetailStoreFactory.DocumentCreateExecutor,
    getState: () -> DismountingDetailStore.State,
    intent: DismountingDetailStore.Intent
) {
    // Completed documents ignore scanned barcodes.
    if (getState().document?.status == MountingStatus.COMPLETED) return
    executor.barcodeHandled(
        (intent as DismountingDetailStore.Intent.OnNewAccountingObjectBarcodeHandled).barcode,
        getState
    )
    // State is read after barcodeHandled, so records it added are included.
    executor.getMainAccountingObjects(getState().records + getState().notSaveRecords)
}

package ru.ixvelin.union.mountingDetail.presentation.store

import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.Intent
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.State
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * A null document also passes this check, so barcodes are handled before any document loads; only
 * a COMPLETED document ignores scans.
 */
private class DocumentCreateExecutorExecuteIntent7(
private val state: () -> State,
private val executor: DocumentCreateExecutor,
private val intent: Intent.OnNewAccountingObjectBarcodeHandled
) : suspend () -> Unit {
  public override suspend operator fun invoke() {
    val document: MountingDomain? = state().document
    if (document?.status != MountingStatus.COMPLETED) executor.barcodeHandled(intent.barcode, state)
  }
}

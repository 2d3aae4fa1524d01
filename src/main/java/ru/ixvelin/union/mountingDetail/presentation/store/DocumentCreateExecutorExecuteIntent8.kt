package ru.ixvelin.union.mountingDetail.presentation.store

import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.Intent
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.State
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

private class DocumentCreateExecutorExecuteIntent8(
private val state: () -> State,
private val executor: DocumentCreateExecutor,
private val intent: Intent.OnNewAccountingObjectRfidHandled
) : suspend () -> Unit {
  /**
   * A null document also passes this check, so RFID reads are handled before any document loads;
   * only a COMPLETED document drops them.
   */
  public override suspend operator fun invoke() {
    val document: MountingDomain? = state().document
    if (document?.status != MountingStatus.COMPLETED) executor.rfidHandled(intent.rfids, state)
  }
}

package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.mountings.domain.MountingStatus

internal class ExecuteIntentRfidHandledAction(
    private val getState: () -> DismountingDetailStore.State,
    private val executor: DocumentCreateExecutor,
    private val intent: DismountingDetailStore.Intent
) {
    suspend operator fun invoke() {
        // Completed documents ignore scanned tags, so nothing changes after completion.
        if (getState().document?.status == MountingStatus.COMPLETED) return
        // Throws ClassCastException if this action was built with any other intent.
        val intent = intent as DismountingDetailStore.Intent.OnNewAccountingObjectRfidHandled
        executor.rfidHandled(intent.rfids, getState)
        // State is read again after rfidHandled, so the lookup sees saved plus unsaved records as
        // they stand then.
        executor.getMainAccountingObjects(
            records = getState().records
                    + getState().notSaveRecords
        )
    }
}

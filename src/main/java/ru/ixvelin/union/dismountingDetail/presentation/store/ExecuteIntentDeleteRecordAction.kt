package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.DocumentCreateExecutor

internal class ExecuteIntentDeleteRecordAction(
    private val executor: DocumentCreateExecutor,
    private val intent: DismountingDetailStore.Intent,
    private val getState: () -> DismountingDetailStore.State
) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless the intent is OnDeleteRecordByIdClicked.
        val intent = intent as DismountingDetailStore.Intent.OnDeleteRecordByIdClicked
        // The getter is passed, not a snapshot, so deleteRecord reads current state.
        executor.deleteRecord(intent.id, getState)
    }
}

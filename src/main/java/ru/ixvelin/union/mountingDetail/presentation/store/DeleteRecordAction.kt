package ru.ixvelin.union.mountingDetail.presentation.store

internal suspend fun MountingDetailStoreFactory.DocumentCreateExecutor.DeleteRecordAction(
    intent: MountingDetailStore.Intent,
    getState: () -> MountingDetailStore.State
) {
    // The cast throws unless the intent is OnDeleteRecordByIdClicked.
    val id = (intent as MountingDetailStore.Intent.OnDeleteRecordByIdClicked).id
    deleteRecord(id, getState)
}

package ru.ixvelin.union.mountingDetail.presentation.store

internal suspend fun MountingDetailStoreFactory.DocumentCreateExecutor.LoadNextRecordsPage(
    getState: () -> MountingDetailStore.State,
    factory: MountingDetailStoreFactory
) {
    // Loads the next page of 10 records; without a document the page is empty
    pagination.onLoadNext { page ->
        runCatching {
            // State is read inside the page callback, so each page uses the document current when
            // it loads.
            val document = getState().document
            document?.let {
                factory.mountingDetailInteractor.getRecords(it.id, page, 10)
            } ?: listOf()
        }
    }
}

package ru.ixvelin.union.dismountingDetail.presentation.store

suspend fun loadNextPage(
    executor: DismountingDetailStoreFactory.DocumentCreateExecutor,
    getState: () -> DismountingDetailStore.State,
    factory: DismountingDetailStoreFactory
) {
    // runCatching turns a failed request into a failed Result instead of throwing, so the
    // pagination handles the error.
    executor.pagination.onLoadNext { page ->
        runCatching {
            // Loads records of the current document in pages of 10; no document or no data gives an empty page
            getState().document?.let { doc ->
                factory.dismountingDetailInteractor.getRecords(doc.id, page, 10L)
            } ?: emptyList()
        }
    }
}

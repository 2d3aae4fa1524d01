package ru.ixvelin.union.dismountingDetail.presentation.store

suspend fun createDocument(
    factory: DismountingDetailStoreFactory,
    getState: () -> DismountingDetailStore.State,
    executor: DismountingDetailStoreFactory.DocumentCreateExecutor
) {
    val document = factory.dismountingDetailInteractor.create(
        getState().params,
        getState().accountingObject,
        getState().comment,
        getState().records + getState().notSaveRecords,
        getState().dismountingType
    )
    // A null result leaves the state unchanged, so unsaved records are kept.
    document?.let {
        executor.dispatch(DismountingDetailStoreFactory.Result.CanCreate(false))
        executor.dispatch(DismountingDetailStoreFactory.Result.NotSaveRecords(emptyList()))
        executor.dispatch(DismountingDetailStoreFactory.Result.Document(document))
        executor.dispatch(DismountingDetailStoreFactory.Result.Params(document.params))
        executor.dispatch(DismountingDetailStoreFactory.Result.Comment(document.comment))
        // Reloads records from page 0 under the new document, after the unsaved list was cleared.
        executor.getAORecords(it.id, 0L)
    }
}

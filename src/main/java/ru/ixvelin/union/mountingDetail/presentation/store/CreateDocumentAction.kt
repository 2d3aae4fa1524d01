package ru.ixvelin.union.mountingDetail.presentation.store

internal suspend fun MountingDetailStoreFactory.DocumentCreateExecutor.CreateDocumentAction(
    factory: MountingDetailStoreFactory,
    getState: () -> MountingDetailStore.State
) {
    val interactor = factory.mountingDetailInteractor
    // Saved and unsaved records are sent together; a null result dispatches nothing and leaves
    // state untouched.
    interactor.create(
        params = getState().params,
        accountingObject = getState().accountingObject,
        comment = getState().comment,
        records = getState().records + getState().notSaveRecords
    )?.let {
        dispatch(MountingDetailStoreFactory.Result.Document(it))
        dispatch(MountingDetailStoreFactory.Result.CanCreate(false))
        dispatch(MountingDetailStoreFactory.Result.Params(it.params))
        dispatch(MountingDetailStoreFactory.Result.AccountingObject(it.accountingObject))
        dispatch(MountingDetailStoreFactory.Result.Comment(it.comment))
        getAORecords(it.id, 0)
        // Unsaved records went into the create call, so they are cleared here.
        dispatch(MountingDetailStoreFactory.Result.NotSaveRecords(listOf()))
    }
}

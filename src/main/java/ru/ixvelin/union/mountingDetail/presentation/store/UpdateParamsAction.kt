package ru.ixvelin.union.mountingDetail.presentation.store

internal suspend fun MountingDetailStoreFactory.DocumentCreateExecutor.UpdateParamsAction(
    factory: MountingDetailStoreFactory,
    intent: MountingDetailStore.Intent,
    getState: () -> MountingDetailStore.State
) {
    // The current params and the changed one go to the interactor; the cast requires
    // OnParamsChanged.
    val updatedParams = factory.documentCreateInteractor.updateMountingFilter(
        params = getState().params,
        updatedParam = (intent as MountingDetailStore.Intent.OnParamsChanged).params
    )
    dispatch(MountingDetailStoreFactory.Result.Params(updatedParams))
}

package ru.ixvelin.union.dismountingDetail.presentation.store

suspend fun updateMountingFilter(
    factory: DismountingDetailStoreFactory,
    getState: () -> DismountingDetailStore.State,
    intent: DismountingDetailStore.Intent,
    executor: DismountingDetailStoreFactory.DocumentCreateExecutor
) {
    // Only valid for OnParamsChanged; any other intent throws ClassCastException at the cast.
    val params = factory.documentCreateInteractor.updateMountingFilter(
        getState().params,
        (intent as DismountingDetailStore.Intent.OnParamsChanged).params
    )
    executor.dispatch(DismountingDetailStoreFactory.Result.Params(params))
}

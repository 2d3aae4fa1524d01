package ru.ixvelin.union.dismountingDetail.presentation.store

suspend fun clearParams(
    factory: DismountingDetailStoreFactory,
    getState: () -> DismountingDetailStore.State,
    intent: DismountingDetailStore.Intent,
    executor: DismountingDetailStoreFactory.DocumentCreateExecutor
) {
    // Only valid for OnParamCrossClicked; any other intent throws ClassCastException at the cast.
    val params = factory.dismountingDetailInteractor.clearParams(
        getState().params,
        (intent as DismountingDetailStore.Intent.OnParamCrossClicked).param
    )
    executor.dispatch(DismountingDetailStoreFactory.Result.Params(params))
}

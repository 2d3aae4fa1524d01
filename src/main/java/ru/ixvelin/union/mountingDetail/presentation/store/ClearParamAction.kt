package ru.ixvelin.union.mountingDetail.presentation.store

internal suspend fun MountingDetailStoreFactory.DocumentCreateExecutor.ClearParamAction(
    factory: MountingDetailStoreFactory,
    intent: MountingDetailStore.Intent,
    getState: () -> MountingDetailStore.State
) {
    // The cast requires OnParamCrossClicked; the list clearParams returns replaces the params in
    // state.
    factory.mountingDetailInteractor.clearParams(
        list = getState().params,
        type = (intent as MountingDetailStore.Intent.OnParamCrossClicked).param
    ).also {
        dispatch(MountingDetailStoreFactory.Result.Params(it))
    }
}

package ru.ixvelin.union.transit.presentation.store

internal suspend inline fun TransitStoreFactory.TransitExecutor.changeStatusInProgress(
    noinline getState: () -> TransitStore.State,
    factory: TransitStoreFactory,
) {
    // A transit without an id is left unchanged. Otherwise the transit returned by the interactor
    // replaces the state's transit.
    val id = getState().transit.id ?: return
    val transit = factory.transitInteractor.changeStatusInProgress(id)
    dispatch(TransitStoreFactory.Result.Transit(transit))
}

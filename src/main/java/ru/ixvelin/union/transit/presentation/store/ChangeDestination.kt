package ru.ixvelin.union.transit.presentation.store

internal suspend inline fun TransitStoreFactory.TransitExecutor.changeDestination(
    noinline getState: () -> TransitStore.State,
) {
    // Each call flips the current isSelectedDestination value.
    dispatch(TransitStoreFactory.Result.Destination(!getState().isSelectedDestination))
}

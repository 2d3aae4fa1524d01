package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.transit.domain.TransitTypeDomain

internal suspend inline fun TransitStoreFactory.TransitExecutor.changeStatusOnFormation(
    noinline getState: () -> TransitStore.State,
    factory: TransitStoreFactory,
) {
    // Only a sending transit in FOR_EXECUTION moves back to formation. Any other status or type is
    // ignored.
    if (getState().transit.documentStatus != DocumentStatus.FOR_EXECUTION
        || getState().transit.transitType != TransitTypeDomain.TRANSIT_SENDING
    ) return

    val id = getState().transit.id ?: return
    val transit = factory.transitInteractor.changeStatusOnFormation(id)
    dispatch(TransitStoreFactory.Result.Transit(transit))
}

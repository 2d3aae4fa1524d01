package ru.ixvelin.union.transit.presentation.store

internal class ClearParamAction(
    private val factory: TransitStoreFactory,
    private val getState: () -> TransitStore.State,
    private val intent: TransitStore.Intent,
    private val executor: TransitStoreFactory.TransitExecutor
) {
    suspend operator fun invoke() {
        // The intent must be OnParamCrossClicked, or the cast throws; clearing also depends on the
        // transit's document type.
        val params = factory.documentCreateInteractor.clearParam(
            params = getState().params,
            nodeItem = (intent as TransitStore.Intent.OnParamCrossClicked).param,
            type = getState().transit.documentType
        )
        executor.changeParams(
            params = params
        )
    }
}

package ru.ixvelin.union.transit.presentation.store

internal class TransitExecutorExecuteIntent2(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State){
     operator fun invoke() {
        // No intent data is needed; only the getState function is forwarded.
        executor.onChooseAOClicked(getState)
    }
}

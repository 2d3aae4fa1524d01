/*
 * Publishes the ShowReadingMode label through the executor, without reading or changing state.
 */
package ru.ixvelin.union.transit.presentation.store

internal class ShowReadingModeAction(
    private val executor: TransitStoreFactory.TransitExecutor
) {
    suspend operator fun invoke() {
        executor.publish(TransitStore.Label.ShowReadingMode)
    }
}

/*
 * Wraps one throwable so that invoking the object tells the fragment's store it was handled.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal class OnErrorHandledAction(
    private val fragment: RoutineTaskDetailFragment,
    private val throwable: Throwable
) {
    operator fun invoke() {
        fragment.accept(RoutineTaskDetailStore.Intent.OnErrorHandled(throwable))
    }
}

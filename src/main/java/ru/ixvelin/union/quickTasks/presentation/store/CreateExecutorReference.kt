/*
 * Adapts the factory's createExecutor into a no-argument function value typed with the store's
 * intent, state, result and label types.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

internal class CreateExecutorReference(
    private val receiver: QuickTasksStoreFactory,
) : () -> Executor<
        QuickTasksStore.Intent,
        Unit,
        QuickTasksStore.State,
        QuickTasksStoreFactory.Result,
        QuickTasksStore.Label
    > {
    // Each invocation delegates straight to receiver.createExecutor(), with no caching here.
    override fun invoke(): Executor<
            QuickTasksStore.Intent,
            Unit,
            QuickTasksStore.State,
            QuickTasksStoreFactory.Result,
            QuickTasksStore.Label
        > = receiver.createExecutor()
}

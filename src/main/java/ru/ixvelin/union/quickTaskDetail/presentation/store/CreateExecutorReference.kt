/*
 * Wraps a QuickTaskDetailStoreFactory as a no-argument function that returns a new executor from
 * the factory's createExecutor on each invoke, the shape MVIKotlin's executorFactory takes.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

private class CreateExecutorReference(private val receiver: QuickTaskDetailStoreFactory) :
    () -> Executor<QuickTaskDetailStore.Intent, Unit, QuickTaskDetailStore.State, QuickTaskDetailStoreFactory.Result, QuickTaskDetailStore.Label> {
    override fun invoke(): Executor<QuickTaskDetailStore.Intent, Unit, QuickTaskDetailStore.State, QuickTaskDetailStoreFactory.Result, QuickTaskDetailStore.Label> =
        receiver.createExecutor()
}

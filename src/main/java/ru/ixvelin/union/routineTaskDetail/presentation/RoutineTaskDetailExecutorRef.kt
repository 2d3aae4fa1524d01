/*
 * Exposes the factory's createExecutor as an extension property holding a bound function
 * reference.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import com.arkivanov.mvikotlin.core.store.Executor

internal val RoutineTaskDetailStoreFactory.createExecutorRef: () -> Executor<RoutineTaskDetailStore.Intent, Unit, RoutineTaskDetailStore.State, RoutineTaskDetailStoreFactory.Result, RoutineTaskDetailStore.Label>
    get() = ::createExecutor

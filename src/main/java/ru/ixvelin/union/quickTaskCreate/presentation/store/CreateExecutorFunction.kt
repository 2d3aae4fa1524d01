/*
 * Wraps the factory's createExecutor extension in a zero-argument function object, so calling it
 * builds an executor with the given QuickTasksCreateStoreFactory as receiver.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

private class CreateExecutorFunction(
  private val receiver: QuickTasksCreateStoreFactory,
) : () -> Executor<
    QuickTasksCreateStore.Intent,
    Unit,
    QuickTasksCreateStore.State,
    QuickTasksCreateStoreFactory.Result,
    QuickTasksCreateStore.Label,
  > {
  /**
   * Every call delegates to createExecutor again, and nothing here caches the result.
   */
  override fun invoke(): Executor<
      QuickTasksCreateStore.Intent,
      Unit,
      QuickTasksCreateStore.State,
      QuickTasksCreateStoreFactory.Result,
      QuickTasksCreateStore.Label,
    > = with(receiver) { createExecutor() }
}
